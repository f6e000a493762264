package text.token;

public final class NameToken extends StringToken {

    public NameToken(final String str) {
        super(str);
    }
}
