package text.token;

public final class PathToken extends BaseToken {

    public PathToken(final String str) {
        super(str);
    }
}
