package text.token;

public final class IdToken extends StringToken {

    public IdToken(final String str) {
        super(str);
    }
}
