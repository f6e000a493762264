package text.token;

public abstract class BaseToken extends StringToken {

    public BaseToken(final String str) {
        super(str);
    }
}
