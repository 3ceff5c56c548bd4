/*
 * Holds the code, message and payload of an interface response, plus timing: the start time is
 * taken when the object is created, and the elapsed time is whatever a caller stores.
 */
package cn.net.brivedex.common.result;

/**
 * 接口返回结果
 */
public class InterfaceResult<T> {

    // 返回码
    private String code;

    // 返回信息
    private String msg;

    // 返回数据
    private T data;

    // 开始时间（创建结果时），毫秒
    private long startTime = System.currentTimeMillis();

    // 耗时，毫秒
    private long consumeTime;

    /**
     * 默认成功码
     */
    public String defaultSuccessCode() {
        return "200";
    }

    /**
     * 默认成功信息
     */
    public String defaultSuccessMsg() {
        return "成功";
    }

    /**
     * 默认失败码
     */
    public String defaultErrorCode() {
        return "500";
    }

    /**
     * 默认失败信息
     */
    public String defaultErrorMsg() {
        return "失败";
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * There is no setter, so this stays the creation time from the field initializer.
     */
    public long getStartTime() {
        return startTime;
    }

    public long getConsumeTime() {
        return consumeTime;
    }

    /**
     * Nothing here computes this value; it stays 0 until a caller sets it.
     */
    public void setConsumeTime(long consumeTime) {
        this.consumeTime = consumeTime;
    }
}
