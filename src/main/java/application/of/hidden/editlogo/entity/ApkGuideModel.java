/*
 * Holds one boolean selection flag, which is false until setSelect is called.
 */
package application.of.hidden.editlogo.entity;

public final class ApkGuideModel {
    private boolean select;

    public final boolean getSelect() {
        return select;
    }

    public final void setSelect(boolean select) {
        this.select = select;
    }
}
