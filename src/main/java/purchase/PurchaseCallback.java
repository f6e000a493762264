/*
 * One class serves several unrelated callback roles, chosen by the constructor used and by kind.
 * The roles are stack-trace trimming (kind 0), clearing a speaking flag on matching speech
 * failures (kind 1 and others), Room preference reads and writes on a WorkDatabase_Impl (kind 3),
 * billing results logged for PayActivity (kind 6) or PayReviewActivity (other kinds), and passing
 * purchase failures on to another app.billing.PurchaseCallback. Each method casts target and extra
 * to the types its role needs without checking kind, so a method must only be called on an
 * instance built for that role.
 */
package purchase;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;


import app.utils.StringExtensions;

import app.speech.CountdownSpeakerHelper;
import app.speech.SpeakerHelper;

import androidx.work.impl.model.Preference;
import prefs.PreferenceWriter;

import inapp.InitFailedCallback;

import voice.SpeechCallback;


import androidx.fragment.app.FragmentActivity;
import androidx.work.impl.WorkDatabase_Impl;

import app.log.Logger2;
import app.util.AppDataHelper;
import app.workout.WorkoutUtils;

import app.log.LogMessageBuilder;
import app.billing.error.BillingError;
import app.billing2.BillingManager;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.android.billing.data.SkuDetail;


import prisatra.exercises.slim.face.yoga.iap.PayActivity;
import prisatra.exercises.slim.face.yoga.iap.PayReviewActivity;

public final class PurchaseCallback implements StackTraceTrimmer, SpeechCallback, InitFailedCallback, app.billing.PurchaseCallback {
	// Selects which of the combined behaviours this instance performs.
	public final int kind;
	/**
	 * Role payload: the log prefix string for billing results, a SpeakerHelper, the
	 * PreferenceWriter, the fallback AppDataHelper or the SkuDetail of the purchase.
	 */
	public Object extra;
	/**
	 * The object each role acts on, such as the activity, the database, the trimmer array or the
	 * downstream billing callback.
	 */
	public final Object target;

	private void noOpFirst() {
	}

	private void noOpSecond() {
	}

	/**
	 * Takes kind, then extra, then target.
	 */
	public PurchaseCallback(int i, Object obj, Object target) {
		this.kind = i;
		this.extra = obj;
		this.target = target;
	}

	@Override
	public void onStart() {
		Object extra = this.extra;
		Object target = this.target;
		switch (this.kind) {
			case 6:
				PayActivity.PayLauncher payLauncher = PayActivity.launcher;
				PayActivity payActivity = (PayActivity) target;
				String payTag = payActivity.tag;
				String payFrom = payActivity.entryPoint;
				StringBuilder payMessage = LogMessageBuilder.create(payTag, " ");
				payMessage.append((String) extra);
				payMessage.append(" pay onCancel,from:");
				payMessage.append(payFrom);
				Logger2.info(payMessage.toString());
				return;
			default:
				PayReviewActivity.Launcher launcher = PayReviewActivity.LAUNCHER;
				PayReviewActivity payReviewActivity = (PayReviewActivity) target;
				String reviewTag = payReviewActivity.tag;
				String reviewFrom = payReviewActivity.fromSource;
				StringBuilder reviewMessage = LogMessageBuilder.create(reviewTag, " ");
				reviewMessage.append((String) extra);
				reviewMessage.append(" pay onCancel,from:");
				reviewMessage.append(reviewFrom);
				Logger2.info(reviewMessage.toString());
				return;
		}
	}

	/**
	 * Stores the same fields as the first constructor, but with target before extra; the flag only
	 * selects this overload.
	 */
	public PurchaseCallback(int i, Object obj, Object obj2, boolean z) {
		this.kind = i;
		this.target = obj;
		this.extra = obj2;
	}

	@Override
	public void onDismiss() {
	}

	/**
	 * kind 4 keeps the string as target and gives the instance a fresh empty Bundle as extra.
	 */
	public PurchaseCallback(String str) {
		this.kind = 4;
		this.extra = null;
		this.target = str;
		this.extra = new Bundle();
	}

	/**
	 * kind 3 builds its PreferenceWriter on the same database, so insertPreference writes through
	 * the connection whose transaction it opens.
	 */
	public PurchaseCallback(WorkDatabase_Impl workDatabase_Impl) {
		this.kind = 3;
		this.target = workDatabase_Impl;
		this.extra = new PreferenceWriter(workDatabase_Impl);
	}

	/**
	 * kind 0 keeps the trimmer array, whose first element trimStackTrace reads, and an
	 * AppDataHelper(4) as the last-resort trimmer.
	 */
	public PurchaseCallback(StackTraceTrimmer[] trimmers) {
		this.kind = 0;
		this.target = trimmers;
		this.extra = new AppDataHelper(4);
	}

	@Override
	public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace) {
		StackTraceElement[] trimmed;
		int length = stackTrace.length;
		// Traces of up to 1024 elements come back unchanged; longer ones go to the first trimmer
		// and, if still too long, to the AppDataHelper.
		if (length <= 1024) {
			return stackTrace;
		}
		StackTraceTrimmer[] trimmers = (StackTraceTrimmer[]) this.target;
		trimmed = stackTrace;
		// Only the first trimmer is consulted.
		for (int i = 0; i < 1; i++) {
			StackTraceTrimmer trimmer = trimmers[i];
			if (trimmed.length <= 1024) {
				break;
			}
			trimmed = trimmer.trimStackTrace(stackTrace);
		}
		// Example: 3000 elements that the first trimmer cuts to 1500 are still above 1024, so the
		// AppDataHelper trims the 1500.
		if (trimmed.length > 1024) {
			trimmed = ((AppDataHelper) this.extra).trimStackTrace(trimmed);
		}
		return trimmed;
	}

	@Override
	public void onFailure(String str) {
		switch (this.kind) {
			case 1:
				// Case is ignored: with target "hello", a failure for "HELLO" clears the speaking
				// flag, and any other text leaves it set.
				if (str.equalsIgnoreCase((String) this.target)) {
					((SpeakerHelper) this.extra).setSpeaking(false);
				}
				return;
			default:
				SpeakerHelper countdownSpeakerHelper = (CountdownSpeakerHelper) this.extra;
				countdownSpeakerHelper.getClass();
				// The default role compares against a string resource of the activity held in
				// target, with extra cast to CountdownSpeakerHelper.
				if (str.equalsIgnoreCase(((FragmentActivity) this.target).getString(2131952272))) {
					countdownSpeakerHelper.setSpeaking(false);
				}
				return;
		}
	}

	@Override
	public void onSuccess() {
		Object extra = this.extra;
		Object target = this.target;
		switch (this.kind) {
			case 6:
				PayActivity.PayLauncher payLauncher = PayActivity.launcher;
				PayActivity payActivity = (PayActivity) target;
				String payTag = payActivity.tag;
				String payFrom = payActivity.entryPoint;
				StringBuilder payMessage = LogMessageBuilder.create(payTag, " ");
				payMessage.append((String) extra);
				payMessage.append(" pay onSuccess,from:");
				payMessage.append(payFrom);
				Logger2.info(payMessage.toString());
				payActivity.onPaySuccess();
				return;
			default:
				PayReviewActivity.Launcher launcher = PayReviewActivity.LAUNCHER;
				PayReviewActivity payReviewActivity = (PayReviewActivity) target;
				String reviewTag = payReviewActivity.tag;
				String reviewFrom = payReviewActivity.fromSource;
				StringBuilder reviewMessage = LogMessageBuilder.create(reviewTag, " ");
				reviewMessage.append((String) extra);
				reviewMessage.append(" alreadyPurchased,from:");
				reviewMessage.append(reviewFrom);
				Logger2.info(reviewMessage.toString());
				PayReviewActivity.handlePaySuccess(payReviewActivity);
				return;
		}
	}

	@Override
	public void onInitFailed(String str) {
		// Wraps the message in a BillingError and hands it to target's onError, whatever kind this
		// instance has.
		Logger2.log("make purchase init failed " + str);
		((app.billing.PurchaseCallback) this.target).onError(new BillingError(str));
	}

	public void onPurchaseFailed(String str) {
		Logger2.log("make purchase failed " + str);
		app.billing.PurchaseCallback purchaseCallback = (app.billing.PurchaseCallback) this.target;
		// Failure text picks the downstream call: "1 # User canceled" goes to onStart, "7 # Item
		// already owned" records the SKU and goes to onCancel, and anything else, null included,
		// goes to onDismiss.
		if (str != null && StringExtensions.contains(str, "1 # User canceled", false)) {
			purchaseCallback.onStart();
			return;
		}
		if (str != null && StringExtensions.contains(str, "7 # Item already owned", false)) {
			// extra must hold the SkuDetail here, so the owned SKU is added to BillingManager
			// before the downstream callback runs.
			BillingManager.INSTANCE.addPurchase(((SkuDetail) this.extra).getSku());
			purchaseCallback.onCancel();
		} else {
			purchaseCallback.onDismiss();
		}
	}

	public Long readLongPreference(String str) {
		// One bind argument, the key; the result is null when no row matches or its long_value is
		// NULL.
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
		query.bindString(1, str);
		RoomDatabase roomDatabase = (WorkDatabase_Impl) this.target;
		roomDatabase.assertNotSuspendingTransaction();
		Cursor cursor = roomDatabase.query(query);
		try {
			return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
		} finally {
			cursor.close();
			query.release();
		}
	}

	public void insertPreference(Preference entry) {
		RoomDatabase roomDatabase = (WorkDatabase_Impl) this.target;
		roomDatabase.assertNotSuspendingTransaction();
		// If insert throws, setTransactionSuccessful is never reached, so endTransaction rolls the
		// write back.
		roomDatabase.beginTransaction();
		try {
			((PreferenceWriter) this.extra).insert(entry);
			roomDatabase.setTransactionSuccessful();
		} finally {
			roomDatabase.endTransaction();
		}
	}

	@Override
	public void onCancel() {
		Object extra = this.extra;
		Object target = this.target;
		switch (this.kind) {
			case 6:
				PayActivity.PayLauncher payLauncher = PayActivity.launcher;
				PayActivity payActivity = (PayActivity) target;
				String payTag = payActivity.tag;
				String payFrom = payActivity.entryPoint;
				StringBuilder payMessage = LogMessageBuilder.create(payTag, " ");
				payMessage.append((String) extra);
				payMessage.append(" alreadyPurchased,from:");
				payMessage.append(payFrom);
				Logger2.info(payMessage.toString());
				payActivity.onPaySuccess();
				return;
			default:
				PayReviewActivity.Launcher launcher = PayReviewActivity.LAUNCHER;
				PayReviewActivity payReviewActivity = (PayReviewActivity) target;
				String reviewTag = payReviewActivity.tag;
				String reviewFrom = payReviewActivity.fromSource;
				StringBuilder reviewMessage = LogMessageBuilder.create(reviewTag, " ");
				reviewMessage.append((String) extra);
				reviewMessage.append(" alreadyPurchased,from:");
				reviewMessage.append(reviewFrom);
				Logger2.info(reviewMessage.toString());
				PayReviewActivity.handlePaySuccess(payReviewActivity);
				return;
		}
	}

	@Override
	public void onError(BillingError billingError) {
		Object extra = this.extra;
		Object target = this.target;
		switch (this.kind) {
			case 6:
				WorkoutUtils.decodeToUtf8("IHg2ZR10Dm9u", "zFyP5R6B");
				PayActivity.PayLauncher payLauncher = PayActivity.launcher;
				PayActivity payActivity = (PayActivity) target;
				String payTag = payActivity.tag;
				String payFrom = payActivity.entryPoint;
				StringBuilder payMessage = LogMessageBuilder.create(payTag, " ");
				payMessage.append((String) extra);
				payMessage.append(" pay onError ");
				payMessage.append(billingError);
				payMessage.append(",from:");
				payMessage.append(payFrom);
				Logger2.info(payMessage.toString());
				payActivity.onPayFailed();
				return;
			default:
				WorkoutUtils.decodeToUtf8("E3gxZQB0A29u", "V4UIyzdu");
				PayReviewActivity.Launcher launcher = PayReviewActivity.LAUNCHER;
				PayReviewActivity payReviewActivity = (PayReviewActivity) target;
				String reviewTag = payReviewActivity.tag;
				String reviewFrom = payReviewActivity.fromSource;
				StringBuilder reviewMessage = LogMessageBuilder.create(reviewTag, " ");
				reviewMessage.append((String) extra);
				reviewMessage.append(" pay onError ");
				reviewMessage.append(billingError);
				reviewMessage.append(",from:");
				reviewMessage.append(reviewFrom);
				Logger2.info(reviewMessage.toString());
				PayReviewActivity.showFailureDialog(payReviewActivity);
				return;
		}
	}
}
