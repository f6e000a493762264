package app.rating2;

/* The rating dialog's star animation: AnimatorEndListener clears the dialog's animator through it when the animation ends. */
public final class StarAnimationTask {
    public final DialogBuilder dialog;

    public StarAnimationTask(DialogBuilder dialog) {
        this.dialog = dialog;
    }
}
