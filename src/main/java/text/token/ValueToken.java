package text.token;

public final class ValueToken extends StringToken {

    public ValueToken(final String str) {
        super(str);
    }
}
