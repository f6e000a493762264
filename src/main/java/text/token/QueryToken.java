package text.token;

public final class QueryToken extends BaseToken {

    public QueryToken(final String str) {
        super(str);
    }
}
