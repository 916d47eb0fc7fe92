// Stand-in for UpdateAppUtils' model.UpdateConfig: the dialog options the app sets (forced update,
// show on every check).
package model;

public class UpdateConfig {
    private boolean force;
    private boolean alwaysShow = true;

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isAlwaysShow() {
        return alwaysShow;
    }

    public void setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
    }
}
