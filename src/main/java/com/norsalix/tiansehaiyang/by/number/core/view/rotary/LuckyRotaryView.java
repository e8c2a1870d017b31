/*
 * A prize wheel laid out as eight cells around a grid, with a highlight that steps from cell to
 * cell and two background images that blink. startSpin launches a worker thread that sleeps for
 * nextDelay() and then posts one step to the UI thread. The steps speed up after the first lap.
 * Once stopAt has set a target, they slow back to 300 ms, and the step that lands on the target
 * ends the spin and notifies the AnimationListener. A second thread, started on each attach, swaps
 * the background images every 250 ms, and detaching ends both loops through stopAll.
 */
package com.norsalix.tiansehaiyang.by.number.core.view.rotary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import com.norsalix.tiansehaiyang.by.number.core.R;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;

public class LuckyRotaryView extends FrameLayout {

    private LinearLayout prizeLayout;

    /**
     * Two stacked backgrounds; after the first toggle of the blink loop, exactly one of them is
     * VISIBLE and the other GONE.
     */
    private ImageView bgImageA;
    private ImageView bgImageB;
    /**
     * There is no item5; eight cells are bound, and items fixes the order in which they are
     * visited.
     */
    private LuckyRotaryItemView prizeItem1;
    private LuckyRotaryItemView prizeItem2;
    private LuckyRotaryItemView prizeItem3;
    private LuckyRotaryItemView prizeItem4;
    private LuckyRotaryItemView prizeItem6;
    private LuckyRotaryItemView prizeItem7;
    private LuckyRotaryItemView prizeItem8;
    private LuckyRotaryItemView prizeItem9;

    /**
     * The highlight visits the cells in this order: prizeItem4, 1, 2, 3, 6, 9, 8, 7. Because
     * setNames and setPrizes put entry k on items[(k + 1) % 8], stopAt(0) lands on prizeItem4,
     * which shows names[7] and prizes[7].
     */
    private FocusableItem[] items = new FocusableItem[8];

    /**
     * Index into items of the lit cell. startSpin does not reset it, so a new spin continues from
     * the cell where the previous one stopped.
     */
    private int currentIndex = 0;
    /**
     * Steps since the last startSpin; nextDelay compares it with items.length to tell when the
     * first lap is over.
     */
    private int tickCount = 0;
    /**
     * Index into items, not into the names or prizes arrays, where the spin will stop; stopAt sets
     * it.
     */
    private int targetIndex = 0;

    private boolean blinking = false;
    /**
     * The latest blink thread. An older one ends its loop once it is no longer this one.
     */
    private volatile Thread blinkThread;
    private boolean spinning = false;
    private boolean stopRequested = false;
    /**
     * Set by stopAt when its argument was outside 0..7; when the spin ends, it selects onOverflow
     * instead of onAnimationEnd.
     */
    private boolean overflow = false;
    /**
     * Sleep in milliseconds between steps; nextDelay keeps it between 80 and 300.
     */
    private int delay = 300;
    private int unitSize;
    AnimationListener listener;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach starts a new blink thread and ends the one before. stopAll on detach ends
        // its loop within one 250 ms sleep.
        startBlink();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAll();
        super.onDetachedFromWindow();
    }

    public LuckyRotaryView(@NonNull Context context) {
        this(context, null);
    }

    public LuckyRotaryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyRotaryView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_lucky_rotary, this);
        unitSize = AppUtils.getUnitSize(context);
        bindViews();
    }

    private void bindViews() {
        bgImageA = findViewById(R.id.bg_1);
        bgImageB = findViewById(R.id.bg_2);

        prizeLayout = findViewById(R.id.lucky_prize_layout);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        int margin = unitSize / 3;
        params.setMargins(margin, margin, margin, margin);
        prizeLayout.setLayoutParams(params);

        prizeItem1 = findViewById(R.id.item1);
        prizeItem2 = findViewById(R.id.item2);
        prizeItem3 = findViewById(R.id.item3);
        prizeItem4 = findViewById(R.id.item4);
        prizeItem6 = findViewById(R.id.item6);
        prizeItem7 = findViewById(R.id.item7);
        prizeItem8 = findViewById(R.id.item8);
        prizeItem9 = findViewById(R.id.item9);

        items[0] = prizeItem4;
        items[1] = prizeItem1;
        items[2] = prizeItem2;
        items[3] = prizeItem3;
        items[4] = prizeItem6;
        items[5] = prizeItem9;
        items[6] = prizeItem8;
        items[7] = prizeItem7;
    }

    // Speeds up after the first full lap; slows back down to 300 ms once a stop was requested.
    private long nextDelay() {
        // tickCount is incremented first, so the 8th call is the first to see ticks = 1. The
        // sleeps run 300 ms for seven steps, then 200, 100, and from then on 80 after the clamp.
        tickCount++;
        if (stopRequested) {
            // Slowing adds 20 ms per step from wherever the delay stands; from 80 ms it takes 11
            // steps (80 + 11 * 20 = 300) to get back to full slowness.
            delay += 20;
            // The clamp must land exactly on 300, because a spin step ends the spin only when
            // delay == 300.
            if (delay > 300) {
                delay = 300;
            }
        } else {
            int ticks = tickCount / items.length;
            if (ticks > 0) {
                delay -= 100;
            }
            if (delay < 80) {
                delay = 80;
            }
        }
        return delay;
    }

    // Alternates the two background images every 250 ms while attached.
    private void startBlink() {
        // The flag is set before the thread starts so that the loop condition holds on its first
        // check.
        blinking = true;
        blinkThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (blinking && blinkThread == Thread.currentThread()) {
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Visibility changes must happen on the UI thread, so each toggle is posted to
                    // this view's message queue rather than applied here.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (bgImageA != null && bgImageB != null) {
                                // The next state depends only on image A: if A is visible, B is
                                // shown, and otherwise A is shown.
                                if (bgImageA.getVisibility() == VISIBLE) {
                                    bgImageA.setVisibility(GONE);
                                    bgImageB.setVisibility(VISIBLE);
                                } else {
                                    bgImageA.setVisibility(VISIBLE);
                                    bgImageB.setVisibility(GONE);
                                }
                            }
                        }
                    });
                }
            }
        });
        blinkThread.start();
    }

    /**
     * Both worker loops exit at their next check, and any pending stop request is dropped. The
     * listener is not called, and steps already posted return at once because spinning is false.
     */
    private void stopAll() {
        blinking = false;
        spinning = false;
        stopRequested = false;
    }

    /**
     * names needs at least eight entries. Entry k labels the cell at items[(k + 1) % 8], so
     * names[7] goes to prizeItem4, which is items[0].
     */
    public void setNames(@Size(8) String[] names) {
        prizeItem1.setName(names[0]);
        prizeItem2.setName(names[1]);
        prizeItem3.setName(names[2]);
        prizeItem4.setName(names[7]);
        prizeItem6.setName(names[3]);
        prizeItem7.setName(names[6]);
        prizeItem8.setName(names[5]);
        prizeItem9.setName(names[4]);
    }

    public void setPrizes(@Size(8) String[] prizes) {
        // Images are requested at three fifths of the unit size, the same size each cell gives its
        // image view.
        int size = unitSize * 3 / 5;
        for (int i = 0; i < prizes.length; i++) {
            setPrize(i, size, prizes[i]);
        }
    }

    private void setPrize(int index, int size, String img) {
        LuckyRotaryItemView itemView = null;
        // This follows the same index-to-cell mapping as setNames, so a prize and its name always
        // share a cell.
        switch (index) {
            case 0:
                itemView = prizeItem1;
                break;
            case 1:
                itemView = prizeItem2;
                break;
            case 2:
                itemView = prizeItem3;
                break;
            case 3:
                itemView = prizeItem6;
                break;
            case 4:
                itemView = prizeItem9;
                break;
            case 5:
                itemView = prizeItem8;
                break;
            case 6:
                itemView = prizeItem7;
                break;
            case 7:
                itemView = prizeItem4;
                break;
        }
        // The literal "hb" shows the bundled default image instead of loading img. img must not be
        // null, because equals is called on it.
        if (img.equals("hb")) {
            itemView.showDefaultPrize();
        } else {
            itemView.loadImage(size, img);
        }
    }

    public void startSpin() {
        // Clearing stopRequested keeps a stopAt from an earlier spin from ending this one at once.
        // Callers can use isSpinning to check whether a spin is already running.
        spinning = true;
        stopRequested = false;
        // Resetting the delay and the step count makes every spin start at the slow 300 ms pace.
        delay = 300;
        tickCount = 0;
        if (listener != null) {
            listener.onStart();
        }
        // Each spin gets its own thread. The thread sleeps and then posts a step, and it checks
        // spinning after every post, so it exits within one delay after the spin ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (spinning) {
                    try {
                        Thread.sleep(nextDelay());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // A step posted after the spin ended is dropped, so the highlight
                            // stays on the target.
                            if (!spinning) {
                                return;
                            }
                            // Moves one cell forward and wraps from 7 back to 0, then moves the
                            // highlight from the old cell to the new one.
                            int last = currentIndex;
                            currentIndex++;
                            if (currentIndex >= items.length) {
                                currentIndex = 0;
                            }
                            items[last].setFocused(false);
                            items[currentIndex].setFocused(true);
                            // All three conditions must hold. For example, after stopAt(2) during
                            // the 80 ms phase, the delay climbs for 11 steps, then the highlight
                            // keeps moving at 300 ms until it lands on items[2].
                            if (stopRequested && delay == 300 && targetIndex == currentIndex) {
                                spinning = false;
                                if (listener != null) {
                                    if (overflow) {
                                        listener.onOverflow();
                                    } else {
                                        listener.onAnimationEnd();
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }).start();
    }

    public boolean isSpinning() {
        return spinning;
    }

    /**
     * Out-of-range targets are clamped, 8 or more to 7 and negatives to 0, and flagged as
     * overflow. Nothing stops here; slowing begins on the next step.
     */
    public void stopAt(@IntRange(from = 0, to = 7) int index) {
        if (index >= 8) {
            index = 7;
            overflow = true;
        } else if (index < 0) {
            overflow = true;
            index = 0;
        } else {
            overflow = false;
        }
        targetIndex = index;
        stopRequested = true;
    }

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    /**
     * onStart runs on the caller's thread, from inside startSpin. onAnimationEnd or onOverflow
     * runs on the UI thread, from the step that reaches the target.
     */
    public interface AnimationListener {
        void onAnimationEnd();
        void onOverflow();
        void onStart();
    }
}
