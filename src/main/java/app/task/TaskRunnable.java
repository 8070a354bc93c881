/*
 * Runs one of four deferred actions on a stored target, chosen by kind. Each branch casts the
 * target to the type its kind expects, so a mismatched pair fails with ClassCastException when
 * run. Kind 0 starts work once its constraints are met and arms a ten-minute timeout. Kind 1 pads
 * a results list below its header and scrolls to the top. Kind 2 selects the tab for the current
 * selection, and any other kind passes the target to RewardedAd.b.
 */
package app.task;

import H0.J_2;

import R7.l_2;

import android.os.Handler;

import androidx.work.impl.background.systemalarm.c_2;

import app.ui.binding.SearchBinding;
import app.vector.TabPositions;

import com.github.guilhe.views.PlaceHolderRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.zalravel.wallpapers.layout.SearchActivity;
import com.zalravel.wallpapers.vector.activity.VectorActivity;
import com.yandex.mobile.ads.rewarded.RewardedAd;

import x0.o_2;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                c_2 target = (c_2) this.target;
                G0.o_2 workId;
                // target.i acts as a start guard: only a run that finds 0 sets it to 1 and goes
                // on, and later runs only log.
                if (target.i == 0) {
                    target.i = 1;
                    o_2.e().a(c_2.o, "onAllConstraintsMet for " + target.e);
                    // When h returns false no timer is armed and target.c() runs instead.
                    if (target.f.f.h(target.n, null)) {
                        J_2 workTimer = target.f.e;
                        workId = target.e;
                        // The call to a, both map entries and the posted callback are all done
                        // while holding workTimer.d, so other code locking that object sees them
                        // together.
                        synchronized (workTimer.d) {
                            o_2.e().a(J_2.e, "Starting timer for " + workId);
                            workTimer.a(workId);
                            J_2.b_2 timeoutRunnable = new J_2.b_2(workTimer, workId);
                            // Both maps are keyed by workId: b holds the timeout runnable and c
                            // holds the target.
                            workTimer.b.put(workId, timeoutRunnable);
                            workTimer.c.put(workId, target);
                            // 600000 ms is ten minutes
                            ((Handler) workTimer.a.a).postDelayed(timeoutRunnable, 600000L);
                        }
                    } else {
                        target.c();
                    }
                } else {
                    o_2.e().a(c_2.o, "Already started work for " + target.e);
                }
                break;
            }
            case 1: {
                SearchBinding target1 = (SearchBinding) this.target;
                int resultNone = SearchActivity.RESULT_NONE;
                l_2.f(target1, "$this_apply");
                PlaceHolderRecyclerView rv = target1.resultsList;
                int paddingStart = rv.getPaddingStart();
                // For example, a 120 px header and 16 px start padding give a top padding of 136;
                // the left, right and bottom padding are kept.
                int top = target1.header.getHeight() + paddingStart;
                rv.setPadding(rv.getPaddingLeft(), top, rv.getPaddingRight(), rv.getPaddingBottom());
                // Returning to the first item places it just below the header.
                rv.scrollToPosition(0);
                break;

            }
            case 2: {
                VectorActivity target2 = (VectorActivity) this.target;
                int stableFlag = VectorActivity.stableFlag;
                l_2.f(target2, "this$0");
                TabLayout.g_2 tab = target2.getBinding().tabLayout.i(TabPositions.positionOf(target2.selectedTab));
                // A null result means no tab was found at that position, so nothing is selected.
                if (tab != null) {
                    tab.a();
                }
                break;
            }
            default:
                RewardedAd.b((RewardedAd) this.target);
                break;
        }
    }
}
