/*
 * Base for requests that run a StreamParser into a Result2, with an int code shown as "-" when
 * zero.
 */
package app.request;

public abstract class BaseRequest {
    public int code;

    public abstract <T> Result2<T> execute(StreamParser<T> streamParser);

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return code == 0 ? "-" : String.valueOf(code);
    }

    public void setCode(int code) {
        this.code = code;
    }
}
