// Stand-in for Firebase Storage (firebase-storage isn't served): the listener type under its shrunk name that
// storage/transfer/TransferHandle takes; a progress listener (f_2) under another name.
package com.google.firebase.storage;

public interface c_2$a extends f_2 {
}
