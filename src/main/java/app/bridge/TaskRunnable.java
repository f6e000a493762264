package app.bridge;

import app.download.DownloadManager;
import app.download.DownloadTask;
import app.download.cause.EndCause;
import app.measurement.MeasurementPrefs;
import app.rating2.DialogBuilder;
import app.telemetry.MultiHandler;

import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.ImageView;

import androidx.appcompat.widget.StarCheckView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.measurement.internal.zzfw;
import com.google.android.gms.measurement.internal.zzhg;
import com.google.android.gms.measurement.internal.zzhj;
import com.google.android.gms.measurement.internal.zziz;
import com.google.android.gms.measurement.internal.zzks;
import com.google.android.gms.measurement.internal.zzlb;
import com.google.android.gms.measurement.internal.zzlw;
import com.google.android.gms.measurement.internal.zzt;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.io.IOException;
import java.util.ArrayList;

public final class TaskRunnable implements Runnable {
  public final int type;
  public final Object target;

  public TaskRunnable(Object obj, int i) {
    this.type = i;
    this.target = obj;
  }

    @Override
  public final void run() {
    switch (this.type) {
      case 0: {
          DownloadCall connection = (DownloadCall) this.target;
          synchronized (connection) {
              ArrayList blocks = connection.blockIndexes;
              if (blocks != null && !connection.canceled) {
                  connection.canceled = true;
                  connection.canceledBlocks.addAll(blocks);
                  try {
                      // Only a running call with pending work finishes its write under the path lock.
                      if (connection.pendingCount.get() > 0L && connection.future != null && !connection.future.isDone()) {
                          if (connection.path == null) {
                              DownloadTask task = connection.task;
                              if (task.getFile() != null) {
                                  connection.path = task.getFile().getAbsolutePath();
                              }
                          }
                          ((RefCountedLocks) DownloadManager.getInstance().fileStrategy.pathLocks).acquire(connection.path);
                          try {
                              connection.finishWrite(-1, true);
                          } finally {
                              ((RefCountedLocks) DownloadManager.getInstance().fileStrategy.pathLocks).release(connection.path);
                          }
                      }
                  } finally {
                      for (Integer part : (ArrayList<Integer>) connection.blockIndexes) {
                          try {
                              connection.closeBlock(part);
                          } catch (IOException e) {
                              int id = connection.task.id;
                              e.toString();
                          }
                      }
                      connection.listener.taskEnd(connection.task.id, EndCause.CANCELED, null);
                  }
              }
          }
          return;
      }
      case 1:
          ((BaseTransientBottomBar) this.target).c();
          return;
        case 2 : {
            zzt z = ((zziz) this.target).p;
            zzhj h = z.a;
            zzhg hg = h.j;
            zzhj.d(hg);
            hg.n();
            if (z.b()) {
                boolean consented = z.c();
                zziz p0 = h.p;
                MeasurementPrefs state = h.h;
                if (consented) {
                    zzhj.b(state);
                    state.referrer.set(null);
                    Bundle b = new Bundle();
                    b.putString("source", "(not set)");
                    b.putString("medium", "(not set)");
                    b.putString("_cis", "intent");
                    b.putLong("_cc", 1L);
                    zzhj.c(p0);
                    p0.Y("auto", "_cmpx", b);
                }
                else {
                  zzhj.b(state);
                  String referrer = state.referrer.get();
                  if (TextUtils.isEmpty(referrer)) {
                      zzfw f = h.i;
                      zzhj.d(f);
                      f.g.b("Cache still valid but referrer not found");
                  } else {
                      zzhj.b(state);
                      // Timestamp rounded down to the previous full hour.
                      long delta = ((state.referrerTimestamp.get() / 3600000L) - 1L) * 3600000L;
                      Uri uri = Uri.parse(referrer);
                      Bundle params = new Bundle();
                      Pair<String, Bundle> d = new Pair<>(uri.getPath(), params);
                      for (String name : uri.getQueryParameterNames()) {
                          params.putString(name, uri.getQueryParameter(name));
                      }
                      d.second.putLong("_cc", delta);
                      String a = d.first;
                      String p1 = (a == null) ? "app" : a;
                      zzhj.c(p0);
                      p0.Y(p1, "_cmp", d.second);
                  }
                    zzhj.b(state);
                    state.referrer.set(null);
                }
                zzhj.b(state);
                state.referrerTimestamp.set(0L);
            }
            return;
        }
        case 3:
            zzks f = (zzks) this.target;
            f.j = null;

            return;
        case 4: {
            zzlw service = (zzlw) this.target;
            zzlb a = service.c;
            ComponentName cn = new ComponentName(((zzhj) service.c.a).a, "com.google.android.gms.measurement.AppMeasurementService");
            a.n();
            if (a.d != null) {
                a.d = null;
                a.zzj().n.c("Disconnected from device MeasurementService", cn);
                a.n();
                a.E();
            }
            return;
        }
        case 5: {
            FragmentStateAdapter adapter = (FragmentStateAdapter) this.target;
                adapter.j = false;
                adapter.e();
        return;
        }
        case 6: {
            MultiHandler mh = (MultiHandler) this.target;
            ((ImageView) ((NativeAdView) mh.target).getIconView()).setVisibility(8);
            return;
        }
        default:
        {
            DialogBuilder rf = (DialogBuilder) this.target;
            ArrayList<StarCheckView> stars = rf.stars;
            if (stars != null && rf.rating < 0) {
                rf.animating = false;
                if (stars != null) {
                    for (StarCheckView s : stars) {
                        if (s != null) {
                            s.setCheck(false);
                        }
                    }
                }
                rf.animateStep(0, stars.size() - 1, true);
            }
        }
        return;
    }
  }
}
