package app.feedback2;

public final class TaskRunnable implements Runnable {
    public final int which;
    public final FeedbackResultFragment fragment;

    public TaskRunnable(FeedbackResultFragment feedbackResultFragment, int i) {
        this.which = i;
        this.fragment = feedbackResultFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.which) {
            case 0:
                this.fragment.getCountDownView().pauseTimer();
                return;
            default:
                return;
        }
    }
}
