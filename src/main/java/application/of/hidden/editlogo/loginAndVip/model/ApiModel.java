package application.of.hidden.editlogo.loginAndVip.model;

/**
 * The backend's answer to the account calls: a code (200 = done), a message and the user.
 */
public class ApiModel {
    /**
     * These fields are filled from the response JSON by name, so they must keep its keys' names.
     */
    private int code;
    private String msg;
    private User obj;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public User getObj() {
        return obj;
    }
}
