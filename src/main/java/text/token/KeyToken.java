package text.token;

public final class KeyToken extends StringToken {

    public KeyToken(final String str) {
        super(str);
    }
}
