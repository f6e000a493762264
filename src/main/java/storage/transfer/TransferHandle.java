package storage.transfer;

import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.c_2$a;

public interface TransferHandle {
    Task getTask();
    void addListener(c_2$a listener);
}
