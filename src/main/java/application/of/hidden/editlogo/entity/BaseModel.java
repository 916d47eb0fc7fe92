/*
 * Holds a nullable Integer code and String msg; both start null and the setters store any value,
 * null included.
 */
package application.of.hidden.editlogo.entity;

public final class BaseModel {
    private Integer code;
    private String msg;

    public final Integer getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setCode(Integer code) {
        this.code = code;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }
}
