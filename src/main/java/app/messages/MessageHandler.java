/*
 * Routes each Message to one of several receivers, chosen by the kind fixed at construction. Kind
 * 0 relays dialog button clicks and dismissals, and kind 2 submits uk1 requests through the vk1
 * object in target and then returns them to a shared list. Kind 1 rebinds a settings list, while
 * kinds 3 to 8 and any other value rebuild an analysis screen's views from a result list in
 * msg.obj. Within a kind, msg.what picks the action, and each screen branch treats one value as a
 * bare completion signal and another as carrying data. Every screen branch hides its progress bar
 * whichever what value arrived, and each casts target to the type its kind implies, so kind and
 * target must be passed as a matching pair.
 */
package app.messages;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.preference.PreferenceScreen;

import app.analysis.AnalysisCombinationFragment;
import app.analysis.HistoryAdapter;
import app.analysis.HistoryFragment;
import app.analysis.HelpDialogFragment;
import app.analysis.LatestFragment;
import app.analysis.NumberAnalysisFragment;
import app.analysis.OddEvenFragment;
import app.analysis.PurchaseDialogFragment;
import app.analysis.ShopRowAdapter;
import app.analysis.BallScaler;

import com.google.android.gms.internal.ads.uk1;
import com.google.android.gms.internal.ads.vk1;

import lottery.data.CombinationRow;
import lottery.data.LatestData;
import lottery.data.StatData;
import lottery.data.OddEvenData;
import bindings.SubtitleBinding;
import data.LotteryRepository;
import bindings.LayoutBinding;
import androidx.preference.PreferenceGroupAdapter;
import app.analysis.SettingsFragment;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.gallatia.lottery539.R;

/**
 * Handler whose kind selects the target it serves: dialog buttons, a codec's input buffers,
 * preference binding or the UI updates of the analysis screens.
 */

public final class MessageHandler extends Handler {
    /**
     * Selects the branch in handleMessage. Values 0 to 8 have their own branches, and every other
     * value, negative ones included, goes to updateStatsTable.
     */
    public final int kind;
    /**
     * What the chosen branch acts on: a WeakReference to a dialog for kind 0, an object cast to
     * vk1 for kind 2, and for the other kinds the fragment whose views are rebuilt. Each branch
     * casts it unchecked, so a target that does not fit its kind fails with ClassCastException on
     * the first message handled.
     */
    public final Object target;

    /**
     * Messages run on the given looper's thread. The screen kinds create and change Android views,
     * which must happen on the thread that owns those views, so for them this is the main looper.
     */
    public MessageHandler(final Object target, final Looper looper, final int kind) {
        super(looper);
        this.kind = kind;
        this.target = target;
    }

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper and throws if that
     * thread has none. Holding the dialog only weakly lets it be collected while messages for it
     * are still queued.
     */
    public MessageHandler(final DialogInterface target) {
        super();
        this.kind = 0;
        this.target = new WeakReference<>(target);
    }

    /**
     * Dispatches first on kind, then on msg.what. In the screen branches an unknown what goes to
     * the base Handler, whose handleMessage does nothing, and the progress-bar step of that branch
     * still runs.
     */
    @Override
    public final void handleMessage(final Message msg) {
        switch (kind) {
            // The three button constants are negative, so they never clash with what value 1. For
            // buttons, msg.obj carries the listener to call; for what 1 it carries the dialog to
            // dismiss. Every other what value is ignored.
            case 0 -> {
                switch (msg.what) {
                    case DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE -> {
                        // Call the onClick of the OnClickListener in calling dialog.
                        var rButtonOnClickListener = (DialogInterface.OnClickListener) msg.obj;
                        // get() returns null once the dialog has been collected, and the listener
                        // then receives null as its dialog argument.
                        DialogInterface dialog = ((WeakReference<DialogInterface>) target).get();
                        // The button constant in msg.what is passed on as the which argument, so
                        // one listener can tell the three buttons apart.
                        rButtonOnClickListener.onClick(dialog, msg.what);
                    }
                    // Here msg.obj is the dialog itself, so the weakly held target is not
                    // consulted.
                    case 1 -> {
                        DialogInterface dialog = (DialogInterface) (msg.obj);
                        dialog.dismiss();
                    }
                }
            }
            // What 0 and 1 unpack a uk1 request and submit it through asyncCodec.a, what 2 calls
            // asyncCodec.e.i(), and any other value is stored as an IllegalStateException in
            // asyncCodec.d.
            case 2 -> {
                MediaCodec.CryptoInfo cryptoInfo;
                var asyncCodec = (vk1) target;
                // Stays null for what 2 and for unknown values, so those messages skip the step
                // after the switch that returns the request to vk1.g.
                uk1 uk1Msg = null;
                switch (msg.what) {
                    case 0 -> {
                        uk1Msg = (uk1) msg.obj;
                        // The request supplies the index, size, presentation time and flags, and
                        // the offset passed on is always 0.
                        int index = uk1Msg.a;
                        int size = uk1Msg.b;
                        long presentationTimeUs = uk1Msg.d;
                        int flags = uk1Msg.e;
                        // A RuntimeException from the submit is stored instead of rethrown, so
                        // this handler's thread survives and keeps processing later messages.
                        try {
                            asyncCodec.a.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
                        } catch (final RuntimeException e) {
                            asyncCodec.d.compareAndSet(null, e); // record the first error
                        }
                    }
                    // Same path as what 0, except that the request's crypto info replaces the size
                    // argument and the secure submit is used.
                    case 1 -> {
                        uk1Msg = (uk1) msg.obj;
                        int index = uk1Msg.a;
                        cryptoInfo = uk1Msg.c;
                        long presentationTimeUs = uk1Msg.d;
                        int flags = uk1Msg.e;
                        try {
                            // The secure submit is serialised on vk1.h, a lock reached through the
                            // class and therefore shared by every instance that takes it.
                            synchronized (vk1.h) {
                                asyncCodec.a.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                            }
                        } catch (final RuntimeException e) {
                            asyncCodec.d.compareAndSet(null, e); // record the first error
                        }
                    }
                    // No catch surrounds this call, so a RuntimeException from i() leaves
                    // handleMessage.
                    case 2 -> asyncCodec.e.i();
                    default -> {
                        // The unknown what value becomes the exception message; for example, what
                        // 7 yields IllegalStateException("7"). Like the submit errors, it is
                        // stored only when asyncCodec.d holds no error yet.
                        var e = new IllegalStateException(String.valueOf(msg.what));
                        asyncCodec.d.compareAndSet(null, e);
                    }
                }
                // Hand the queued buffer request back to the shared pool
                if (uk1Msg != null) {
                    // vk1.g is reached through the class and locked before the add. The request
                    // goes back whether its submit succeeded or threw, because the catch blocks
                    // above swallow the error.
                    synchronized (vk1.g) {
                        vk1.g.add(uk1Msg);
                    }
                }
            }
            // Odd/even screen. The table is rebuilt only for what 1, and the progress bar is
            // hidden after the switch for every what value.
            case 5 -> {
                switch (msg.what) {
                    case 0 -> {
                        // Only the progress bar is hidden below.
                    }
                    case 1 -> {
                        // target is cast here only for what 1. The progress-bar step after the
                        // switch casts it again, whatever the what value.
                        final OddEvenFragment oddEvenFragment = (OddEvenFragment) target;
                        // context is checked as well, because every TableRow and ball view below
                        // is built from it. A null list or a null context leaves the table as it
                        // was.
                        if (msg.obj != null && oddEvenFragment.context != null) {
                            var oddEvenResults = (List<OddEvenData>) msg.obj;
                            // An empty list also leaves the old rows in place, since
                            // removeAllViews runs only when there is something to show.
                            if (oddEvenFragment.binding != null && !oddEvenResults.isEmpty()) {
                                oddEvenFragment.binding.table.removeAllViews();

                                for (final OddEvenData row : oddEvenResults) {
                                    TableLayout table = oddEvenFragment.binding.table;
                                    // comb holds two counts separated by '|'. For "3|2" the row
                                    // gets three ballTypeA balls labelled oddLabel, followed by
                                    // two ballTypeB balls labelled evenLabel.
                                    String numberPattern = row.comb;
                                    // Only a lastOccur of exactly "0" selects curBallColor for
                                    // this ball row. Any other text, including "00" or " 0", gets
                                    // analysisGrey.
                                    boolean isCurrent = row.lastOccur.equals("0");
                                    TableRow numbersHolderView = new TableRow(oddEvenFragment.context);
                                    // The limit 2 splits at the first '|' only, so parts has at
                                    // most two entries. Both entries go to Integer.parseInt, which
                                    // throws NumberFormatException on text that is not a number.
                                    String[] parts = numberPattern.split("\\|", 2);

                                    // A zero or negative count adds no balls for that side. The
                                    // bound is parsed again on each loop test, but the value stays
                                    // the same.
                                    if (Integer.parseInt(parts[0]) > 0) {
                                        for (int i = 0; i < Integer.parseInt(parts[0]); i++) {
                                            oddEvenFragment.addBallView(numbersHolderView, oddEvenFragment.ballTypeA, OddEvenFragment.oddLabel);
                                        }
                                    }
                                    if (Integer.parseInt(parts[1]) > 0) {
                                        for (int i = 0; i < Integer.parseInt(parts[1]); i++) {
                                            oddEvenFragment.addBallView(numbersHolderView, oddEvenFragment.ballTypeB, OddEvenFragment.evenLabel);
                                        }
                                    }
                                    // Add the dynamic generated views.
                                    numbersHolderView.setBackgroundColor(isCurrent ? oddEvenFragment.curBallColor : oddEvenFragment.analysisGrey);
                                    // Weight 0 keeps the ball row at its content width. The
                                    // margins set on the next line modify this same params object
                                    // through getLayoutParams.
                                    numbersHolderView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 0));
                                    ((TableRow.LayoutParams) numbersHolderView.getLayoutParams()).setMargins(1, oddEvenFragment.rowMargin, 5, oddEvenFragment.rowMargin);
                                    // add the TableRow to the TableLayout
                                    table.addView(numbersHolderView);
                                    // Add the rest of the row
                                    oddEvenFragment.addRow(oddEvenFragment.binding.table, OddEvenFragment.headerProp, row.statProp);
                                    // After the proportion row, each entry gets three more
                                    // label/value rows in a fixed order: statistical draws, actual
                                    // draws, then last occurrence.
                                    oddEvenFragment.addRow(oddEvenFragment.binding.table, OddEvenFragment.headerFreq, row.statDraws);
                                    oddEvenFragment.addRow(oddEvenFragment.binding.table, OddEvenFragment.headerActualFreq, row.actualDraws);
                                    oddEvenFragment.addRow(oddEvenFragment.binding.table, OddEvenFragment.headerLastOccur, row.lastOccur);
                                }
                            }
                        }
                    }
                    // Unknown what values reach the base Handler and still fall through to the
                    // progress-bar step below.
                    default -> super.handleMessage(msg);
                }
                // This step runs after every what value of this kind, so a what 0 message only
                // hides the bar. binding is checked for null before it is used.
                if (((OddEvenFragment) target).binding != null) {
                    ((OddEvenFragment) target).binding.progressBar.setVisibility(View.INVISIBLE);
                }
            }
            // History screen. Here the progress bar is hidden before the switch, so it disappears
            // even if building the list throws.
            case 6 -> {
                final var historyFragment = (HistoryFragment) target;
                if (historyFragment.binding != null) {
                    ((ProgressBar) historyFragment.binding.secondView).setVisibility(View.INVISIBLE);
                }
                switch (msg.what) {
                    case 200 -> {
                        // Only the progress bar is hidden above.
                    }
                    case 201 -> {
                        if (msg.obj != null && historyFragment.activity != null) {
                            // The list is raw and is handed to HistoryAdapter without checking its
                            // element type.
                            var countdownData = (List) msg.obj;
                            // The count in the title is updated before sorting.
                            if (historyFragment.binding != null) {
                                ((TextView) ((SubtitleBinding) historyFragment.binding.fifthView).titleText).setText(
                                    String.format(historyFragment.getString(R.string.lblHistorySubTitle), countdownData.size())
                                );
                                // When sortedAscending is false, the list object in msg.obj is
                                // reversed in place, so the adapter shows the opposite of the
                                // arrival order. The count already written into the title is
                                // unaffected.
                                if (!historyFragment.sortedAscending) {
                                    Collections.reverse(countdownData);
                                }
                                // Every data message replaces the adapter rather than updating the
                                // old one. The new adapter carries the fragment's ball bitmap,
                                // font size, accent colour and weekday flag.
                                BaseAdapter adapter = new HistoryAdapter(
                                    historyFragment.app, countdownData, historyFragment.ballBitmap, historyFragment.ballFontSize, historyFragment.accentColor, historyFragment.showWeekday
                                );
                                ((ListView) historyFragment.binding.firstView).setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // Other what values go to the base Handler; the bar has already been hidden
                    // above.
                    default -> super.handleMessage(msg);
                }
            }
            // Latest-draw screen. Each record in the list rewrites the date caption, the sales
            // text, the prize table and ten ball images.
            case 7 -> {
                switch (msg.what) {
                    case 100 -> {
                        // Only the progress bar is hidden below.
                    }
                    case 101 -> {
                        final LatestFragment frag = (LatestFragment) target;
                        // activity is checked here, while binding is checked per record inside the
                        // loop, so null records are skipped individually.
                        if (msg.obj != null && frag.activity != null) {
                            var lotteryResult = (List<LatestData>) msg.obj;
                            // Every record writes into the same views, so when the list holds
                            // several records, the last non-null one is what stays on screen.
                            if (!lotteryResult.isEmpty()) {
                                String prize4th, prize4thWinners;

                                // Only update the latest result view while there's data and context.
                                for (final LatestData r : lotteryResult) {
                                    if (frag.binding != null && r != null) {
                                        // Get the date of the month & corresponding weekday of the result
                                        String drawDate = r.drawDate;
                                        // Stays null when parsing throws or returns null, and that
                                        // selects the tvDrawDate caption without a weekday.
                                        String drawDayOfWeek = null;
                                        try {
                                            // Parsed with the pattern yyyy-MM-dd in the default
                                            // locale. Text the format cannot read raises
                                            // ParseException, which the catch below swallows.
                                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                            Calendar calendar = Calendar.getInstance();
                                            Date date = dateFormat.parse(drawDate);
                                            if (date != null) {
                                                calendar.setTime(date);
                                                // SHORT_FORMAT gives the abbreviated weekday name in
                                                // the default locale.
                                                drawDayOfWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT_FORMAT, Locale.getDefault());
                                            }
                                        } catch (ParseException e) {
                                            e.getMessage();
                                        }
                                        // Format date caption
                                        String dateCaption = (drawDayOfWeek != null) ?
                                                String.format(frag.getString(R.string.tvDrawDateWithDay), drawDate, drawDayOfWeek) :
                                                String.format(frag.getString(R.string.tvDrawDate), drawDate);
                                        // The caption format gets the raw drawDate string either
                                        // way; only the weekday part depends on the parse.
                                        frag.binding.drawDateText.setText(dateCaption);
                                        // Update sales.
                                        frag.binding.salesText.setText(r.drawNo);
                                        // Update normal prize info
                                        frag.binding.prizeTable.removeAllViews();
                                        // The header row comes first and has its own colour. Below
                                        // it, the second and fourth prize rows use altRowColor and
                                        // the others pass 0, which gives alternating shading.
                                        frag.addPrizeRow(frag.getString(R.string.LatestClass), frag.getString(R.string.LatestPrize), frag.getString(R.string.LatestWinner), frag.binding.prizeTable, frag.getResources().getColor(R.color.latestPrizeHeaderColor), 0);
                                        // A fourth prize of "-" or "$0" is treated as not yet
                                        // available. The first and third rows then get blank
                                        // values, the second row shows msgAvailableSoon, and the
                                        // fourth row gets empty strings.
                                        if (r.prize4.equals("-") || r.prize4.equals("$0")) {
                                            prize4th = prize4thWinners = "";
                                            frag.addPrizeRow(frag.getString(R.string.Latest1stPrize), "", "", frag.binding.prizeTable, 0, 0);
                                            frag.addPrizeRow(frag.getString(R.string.Latest2ndPrize), frag.getString(R.string.msgAvailableSoon), "", frag.binding.prizeTable, frag.altRowColor, 2);
                                            frag.addPrizeRow(frag.getString(R.string.Latest3rdPrize), "", "", frag.binding.prizeTable, 0, 0);
                                        } else {
                                            // Otherwise each of the four rows shows the record's
                                            // own prize and winner values, and the fourth row
                                            // takes its pair from these two locals.
                                            prize4th = r.prize4;
                                            prize4thWinners = r.winner4;
                                            frag.addPrizeRow(frag.getString(R.string.Latest1stPrize), r.prize1, r.winner1, frag.binding.prizeTable, 0, 0);
                                            frag.addPrizeRow(frag.getString(R.string.Latest2ndPrize), r.prize2, r.winner2, frag.binding.prizeTable, frag.altRowColor, 0);
                                            frag.addPrizeRow(frag.getString(R.string.Latest3rdPrize), r.prize3, r.winner3, frag.binding.prizeTable, 0, 0);
                                        }
                                        frag.addPrizeRow(frag.getString(R.string.Latest4thPrize), prize4th, prize4thWinners, frag.binding.prizeTable, frag.altRowColor, 0);
                                        // Fetch the updated resource id
                                        frag.darkBallId = LotteryRepository.getInstance().getBallResource("A");
                                        // Update normal balls
                                        frag.setBallImage(R.id.ivBall01, frag.darkBallId, r.no1);
                                        // The views ivBall01 to ivBall05 take no1 to no5 in order,
                                        // all drawn with the image id looked up for "A".
                                        // darkBallId is fetched again for each record and kept on
                                        // the fragment.
                                        frag.setBallImage(R.id.ivBall02, frag.darkBallId, r.no2);
                                        frag.setBallImage(R.id.ivBall03, frag.darkBallId, r.no3);
                                        frag.setBallImage(R.id.ivBall04, frag.darkBallId, r.no4);
                                        frag.setBallImage(R.id.ivBall05, frag.darkBallId, r.no5);
                                        // Fetch the resource id for the special balls
                                        int specialBallId = LotteryRepository.getInstance().getBallResource("B");
                                        // Update special balls
                                        frag.setBallImage(R.id.ivBallS01, specialBallId, r.sno1);
                                        // The special balls ivBallS01 to ivBallS05 take sno1 to
                                        // sno5 with the id looked up for "B". That id is held only
                                        // in a local.
                                        frag.setBallImage(R.id.ivBallS02, specialBallId, r.sno2);
                                        frag.setBallImage(R.id.ivBallS03, specialBallId, r.sno3);
                                        frag.setBallImage(R.id.ivBallS04, specialBallId, r.sno4);
                                        frag.setBallImage(R.id.ivBallS05, specialBallId, r.sno5);
                                    }
                                }
                            }
                        }
                    }
                    // Unknown what values still fall through to the progress-bar step below.
                    default -> super.handleMessage(msg);
                }
                // Runs after every what value of this kind, so what 100 only hides the bar.
                if (((LatestFragment) target).binding != null) {
                    ((LatestFragment) target).binding.progressBar.setVisibility(View.INVISIBLE);
                }
            }
            // Shop list. Like the history branch, the bar is hidden before the switch.
            case 8 -> {
                var fragment = (PurchaseDialogFragment) target;
                if (fragment.binding != null) {
                    ((ProgressBar) fragment.binding.progressBar).setVisibility(View.INVISIBLE);
                }
                switch (msg.what) {
                    case 500 -> {
                        // Only the progress bar is hidden above.
                    }
                    case 501 -> {
                        if (msg.obj != null && fragment.activity != null) {
                            var countdownData = (List) msg.obj;
                            // An empty list leaves the previous adapter and its rows in place.
                            if (fragment.binding != null && !countdownData.isEmpty()) {
                                // The adapter is built from getContext(), while the check above is
                                // made on activity.
                                BaseAdapter adapter = new ShopRowAdapter(fragment.getContext(), countdownData);
                                ((ListView) fragment.binding.listView).setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // Other what values go to the base Handler; the bar is already hidden.
                    default -> super.handleMessage(msg);
                }
            }
            // Combination table. It is rebuilt for what 1, and the bar is hidden after the switch
            // for every what value.
            case 3 -> {
                switch (msg.what) {
                    case 0 -> {
                        int drawCount = AnalysisCombinationFragment.UNSET_FLAG;
                    }
                    case 1 -> {
                        int drawCount;
                        var fragment = (AnalysisCombinationFragment) target;
                        // obj, hostActivity and binding must all be non-null; otherwise the table
                        // and its title stay unchanged.
                        if (msg.obj != null && fragment.hostActivity != null && fragment.binding != null) {
                            var analysisResult = (List<CombinationRow>) msg.obj;
                            if (!analysisResult.isEmpty()) {
                                // Rebuild the combination table
                                fragment.binding.table.removeAllViews();
                                TableRow row;
                                // Add fixed table header
                                row = new TableRow(fragment.hostActivity);
                                // The header row spans the full table width with centred gravity
                                // and analysisGreyColor. It holds the frequency and pair labels
                                // and is not counted in rowIndex.
                                TableLayout.LayoutParams tlp = new TableLayout.LayoutParams(
                                    TableLayout.LayoutParams.MATCH_PARENT,
                                    TableLayout.LayoutParams.WRAP_CONTENT
                                );
                                tlp.gravity = Gravity.CENTER;
                                row.setLayoutParams(tlp);
                                row.setBackgroundColor(fragment.analysisGreyColor);
                                // Add the fixed label at the first position
                                row.addView(fragment.createLabel(fragment.getString(R.string.lblFreqTitle), 0.25f));
                                // Add the fixed label at the second position
                                row.addView(fragment.createLabel(fragment.getString(R.string.lblPairTitle), 0.75f));
                                fragment.binding.table.addView(row);
                                // Keep track of the row index (starting from 0)
                                int rowIndex = 0, color;
                                // Populate the table
                                for (final CombinationRow combinationRow : analysisResult) {
                                    // Even indices pass colour 0 and odd ones pass altRowColor, so
                                    // data rows 0, 2 and 4 get 0 while rows 1 and 3 get
                                    // altRowColor.
                                    color = (rowIndex % 2) == 0 ? 0 : fragment.altRowColor;
                                    fragment.addCombinationRow(combinationRow, color);
                                    // After the loop, rowIndex equals analysisResult.size(). That
                                    // count goes into the title; for example, 12 combination rows
                                    // show 12.
                                    rowIndex++;
                                }
                                // Display the total draw count
                                drawCount = rowIndex;
                                ((TextView) fragment.binding.header.titleText)
                                    .setText(String.format(fragment.getString(R.string.CombinationAnalysisTitle), drawCount));
                            }
                        }
                    }
                    // Unknown what values still reach the progress-bar step below.
                    default -> super.handleMessage(msg);
                }
                // Runs after every what value of this kind, so what 0 only hides the bar.
                if (((AnalysisCombinationFragment) target).binding != null) {
                    ((AnalysisCombinationFragment) target).binding.progressBar.setVisibility(View.INVISIBLE);
                }
            }
            // Number analysis. Numbers are placed into three group tables, five per row, and each
            // table starts with a summary row showing the group's range and its total.
            case 4 -> {
                switch (msg.what) {
                    case 0 -> {
                        // Only the progress bar is hidden below.
                    }
                    case 1 -> {
                        var fragment = (NumberAnalysisFragment) target;
                        // All three of obj, activity and binding must be non-null; otherwise the
                        // three tables keep their old contents.
                        if (msg.obj != null && fragment.activity != null && fragment.binding != null) {
                            var data = (List<StatData>) msg.obj;
                            List<TableRow> sectionRowList = new ArrayList<>(); // one summary row per number group
                            TableRow row, row2, row3;
                            String value;
                            Boolean hit, max, least;
                            // Prepare three TableRow objects
                            for (int i = 0; i < 3; i++) {
                                // The summary rows are created first and become the first child of
                                // each group table. They are filled only after every number has
                                // been placed, because they show the group totals.
                                sectionRowList.add(new TableRow(fragment.activity));
                                sectionRowList.get(i).setBackgroundColor(fragment.getResources().getColor(R.color.analysisGrey));
                                TableLayout.LayoutParams lParams = new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 1);
                                lParams.setMargins(1, fragment.rowMargin, 1, fragment.rowMargin);
                                sectionRowList.get(i).setLayoutParams(lParams);
                            }
                            // Set all 3 TableLayouts to stretch's all the columns, so that they all display equally across the screen.
                            ((TableLayout) fragment.binding.secondView).setStretchAllColumns(true);
                            ((TableLayout) fragment.binding.thirdView).setStretchAllColumns(true);
                            ((TableLayout) fragment.binding.fourthView).setStretchAllColumns(true);
                            // row, row2 and row3 collect the number cells of groups 0, 1 and 2,
                            // and each is replaced once it holds five cells.
                            row = new TableRow(fragment.activity);
                            row2 = new TableRow(fragment.activity);
                            row3 = new TableRow(fragment.activity);

                            ((TableLayout) fragment.binding.secondView).removeAllViews();
                            ((TableLayout) fragment.binding.thirdView).removeAllViews();
                            ((TableLayout) fragment.binding.fourthView).removeAllViews();

                            ((TableLayout) fragment.binding.secondView).addView(sectionRowList.get(0));
                            ((TableLayout) fragment.binding.thirdView).addView(sectionRowList.get(1));
                            ((TableLayout) fragment.binding.fourthView).addView(sectionRowList.get(2));

                            // count, count2 and count3 count the cells per group so that rows
                            // break at five; freq is the parsed open value.
                            int count = 0, count2 = 0, count3 = 0, freq;
                            // Iterate through the returned data of numbers.
                            for (StatData r : data) {

                                value = r.ballNo;
                                // open must parse as an int, or NumberFormatException ends this
                                // message before the tables are finished.
                                freq = Integer.parseInt(r.open);
                                // The three flags are true only for the exact text "Yes". Case
                                // matters here, unlike the equalsIgnoreCase checks in
                                // updateStatsTable.
                                hit = r.hotOpen.equals("Yes");
                                max = r.coolOpen.equals("Yes");
                                least = r.coolUnopen.equals("Yes");

                                // Find the index of the group that contains this number
                                boolean found = false;
                                int i = 0;
                                // This is a linear search of the groups by string equality with
                                // ballNo. i ends at the first group that contains the number, or
                                // at numberGroups.length when no group does.
                                while (!found && i < fragment.numberGroups.length) {
                                    if (Arrays.asList(fragment.numberGroups[i]).indexOf(value) == -1) {
                                        i++;
                                    } else {
                                        found = true;
                                    }
                                }

                                // Any i other than 1 or 2 takes the default branch. A number found
                                // in no group is therefore counted and shown with group 0.
                                switch (i) {
                                    case 1 -> {
                                        // fragment.counts is only added to here and is not reset
                                        // in this method, so each total also includes whatever
                                        // counts held before the message.
                                        fragment.counts[1] = fragment.counts[1] + freq;
                                        fragment.addNumberCell(row2, value, Integer.toString(freq), hit, max, least);
                                        count2++;
                                        // After every fifth cell the full row is attached and a
                                        // new one started; for example, the 5th and 10th numbers
                                        // of group 1 each close a row.
                                        if ((count2 % 5) == 0) {
                                            ((TableLayout) fragment.binding.thirdView).addView(row2);
                                            row2 = new TableRow(fragment.activity);
                                        }
                                    }
                                    case 2 -> {
                                        fragment.counts[2] = fragment.counts[2] + freq;
                                        fragment.addNumberCell(row3, value, Integer.toString(freq), hit, max, least);
                                        count3++;
                                        if ((count3 % 5) == 0) {
                                            ((TableLayout) fragment.binding.fourthView).addView(row3);
                                            row3 = new TableRow(fragment.activity);
                                        }

                                    }
                                    default -> {
                                        fragment.counts[0] = fragment.counts[0] + freq;
                                        fragment.addNumberCell(row, value, Integer.toString(freq), hit, max, least);
                                        count++;
                                        if ((count % 5) == 0) {
                                            ((TableLayout) fragment.binding.secondView).addView(row);
                                            row = new TableRow(fragment.activity);
                                        }

                                    }
                                }
                            }
                            ((TableLayout) fragment.binding.secondView).addView(row);
                            ((TableLayout) fragment.binding.thirdView).addView(row2);
                            ((TableLayout) fragment.binding.fourthView).addView(row3);

                            // The trailing rows attached just above are added even when empty.
                            // With 12 numbers in a group, two rows of five are attached in the
                            // loop and the last two cells there; with exactly 10, an empty row is
                            // added.
                            for (int i = 0; i < 3; i++) {
                                row = sectionRowList.get(i);
                                // The group's first and last entries in numberGroups[i] become the
                                // two mini balls of the range caption; for a group
                                // {"01","02","03"} they are "01" and "03".
                                String counterLabel, first = Arrays.asList(fragment.numberGroups[i]).get(0), last = Arrays.asList(fragment.numberGroups[i]).get(fragment.numberGroups[i].length - 1);
                                // miniBallSize is half of ballSize by integer division, so 45
                                // gives 22. total is the group's accumulated count from the loop
                                // above.
                                int total = fragment.counts[i], padding = (int) fragment.getResources().getDimension(R.dimen.midRowMargin), miniBallSize = fragment.ballSize / 2;
                                TableRow.LayoutParams tParams;
                                LinearLayout.LayoutParams lParams;

                                LinearLayout linearLayout = new LinearLayout(fragment.activity);
                                tParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                                tParams.setMargins(fragment.rowMargin, padding, 1, padding);
                                // A span of 5 lets the summary cell cover the five columns used by
                                // the number rows.
                                tParams.span = 5;
                                linearLayout.setLayoutParams(tParams);
                                // On large screens the range caption stacks above the total;
                                // otherwise the two sit side by side.
                                linearLayout.setOrientation(fragment.isLargeScreen ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);


                                // First table within the LinearLayout
                                TableLayout t1 = new TableLayout(fragment.activity);
                                lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                lParams.gravity = Gravity.CENTER_VERTICAL;
                                t1.setLayoutParams(lParams);

                                TableRow tR = new TableRow(fragment.activity);
                                TableLayout.LayoutParams tlParams = new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                                tlParams.setMargins(fragment.rowMargin, 0, fragment.rowMargin, 0);
                                tR.setLayoutParams(tlParams);

                                // First label (left)
                                TextView tvLabel = (TextView) fragment.inflater.inflate(R.layout.label_medium, fragment.container, false);
                                // The label is inflated with attachToRoot false, so it can be
                                // added to tR instead of container, and these TableRow params
                                // replace the ones it was inflated with.
                                tParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                                tParams.setMargins(fragment.rowMargin, 0, fragment.rowMargin, 0);
                                tParams.gravity = Gravity.CENTER_VERTICAL;
                                tvLabel.setLayoutParams(tParams);
                                tvLabel.setGravity(Gravity.CENTER);
                                tvLabel.setText(fragment.getResources().getString(R.string.NumberAnalysisSubtitle));

                                tvLabel.setPadding(0, 0, fragment.rowMargin, 0);
                                tvLabel.setTextColor(fragment.textColor);
                                tvLabel.setTypeface(Typeface.DEFAULT_BOLD);
                                tR.addView(tvLabel);

                                // Ball for the first number of the group
                                ImageView tvBall = new ImageView(fragment.activity);
                                // createBallDrawable receives the number text and fragment.indexB,
                                // and the last ball below is made the same way.
                                Drawable ball = fragment.createBallDrawable(first, fragment.indexB);
                                tvBall.setImageDrawable(ball);
                                // The ball is fixed at miniBallSize in both directions and centred
                                // vertically within the caption row.
                                tParams = new TableRow.LayoutParams(miniBallSize, miniBallSize);
                                tParams.gravity = Gravity.CENTER_VERTICAL;
                                tvBall.setLayoutParams(tParams);
                                // Preserve the aspect ratio of the image
                                tvBall.setAdjustViewBounds(true);
                                tR.addView(tvBall);

                                // Dash between the two balls
                                tvLabel = (TextView) fragment.inflater.inflate(R.layout.label_medium, fragment.container, false);
                                tParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                                tParams.setMargins(fragment.rowMargin, 0, fragment.rowMargin, 0);
                                tParams.gravity = Gravity.CENTER;
                                tvLabel.setLayoutParams(tParams);
                                tvLabel.setPadding(fragment.rowMargin, 0, fragment.rowMargin, 0);
                                tvLabel.setGravity(Gravity.CENTER);
                                tvLabel.setText("-");
                                tvLabel.setTextColor(fragment.textColor);
                                tvLabel.setTypeface(Typeface.DEFAULT_BOLD);
                                tR.addView(tvLabel);

                                // Ball for the last number of the group
                                tvBall = new ImageView(fragment.activity);
                                ball = fragment.createBallDrawable(last, fragment.indexB);
                                tvBall.setImageDrawable(ball);
                                tParams = new TableRow.LayoutParams(miniBallSize, miniBallSize);
                                tParams.gravity = Gravity.CENTER_VERTICAL;
                                tvBall.setLayoutParams(tParams);
                                // Preserve the aspect ratio of the image
                                tvBall.setAdjustViewBounds(true);
                                tR.addView(tvBall);

                                t1.addView(tR);
                                linearLayout.addView(t1);


                                // Second table within the LinearLayout
                                TableLayout t2 = new TableLayout(fragment.activity);
                                // The second table fills the remaining width so that its two
                                // equally weighted labels can spread across it.
                                lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                t2.setLayoutParams(lParams);
                                // Create a single TableRow
                                tR = new TableRow(fragment.activity);
                                tlParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                                tlParams.setMargins(fragment.rowMargin, 0, fragment.rowMargin, 0);
                                tR.setLayoutParams(tlParams);

                                // Create two labels within the tablerow
                                tvLabel = (TextView) fragment.inflater.inflate(R.layout.label_medium, fragment.container, false);
                                tParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1);
                                tParams.gravity = Gravity.CENTER;
                                // tlParams has already been set on tR above, so changing its
                                // gravity here alters the params that tR already holds.
                                if (fragment.isLargeScreen) {
                                    tlParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                                    tvLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
                                } else {
                                    tlParams.gravity = Gravity.CENTER;
                                    tvLabel.setGravity(Gravity.CENTER);
                                }
                                tvLabel.setLayoutParams(tParams);
                                tvLabel.setText(fragment.getResources().getString(R.string.NumberAnalysisTotalDrawinZone));
                                tvLabel.setTextColor(fragment.textColor);
                                tvLabel.setTypeface(Typeface.DEFAULT_BOLD);
                                tR.addView(tvLabel);

                                tvLabel = (TextView) fragment.inflater.inflate(R.layout.label_medium, fragment.container, false);
                                tParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1);
                                tParams.gravity = Gravity.CENTER;
                                tvLabel.setLayoutParams(tParams);
                                tvLabel.setGravity(Gravity.CENTER);
                                tvLabel.setTextColor(fragment.textColor);
                                tvLabel.setTypeface(Typeface.DEFAULT_BOLD);
                                // The total is shown as plain decimal text, for example 57.
                                counterLabel = String.valueOf(total);
                                tvLabel.setText(counterLabel);
                                tR.addView(tvLabel);

                                // Add tablerow to LinearLayout
                                t2.addView(tR);
                                linearLayout.addView(t2);

                                // Add LinearLayout to tablerow
                                row.addView(linearLayout);

                            }
                        }
                    }
                    // Unknown what values still reach the progress-bar step below.
                    default -> super.handleMessage(msg);
                }
                // Runs after every what value of this kind; for this screen the progress bar is
                // binding.firstView.
                LayoutBinding binding = ((NumberAnalysisFragment) target).binding;
                if (binding != null) {
                    ((ProgressBar) binding.firstView).setVisibility(View.INVISIBLE);
                }
            }
            // Only what 1 is acted on. A new PreferenceGroupAdapter built from the current screen
            // replaces the list's adapter, and onAttached is then called on the screen. A null
            // screen leaves the list alone.
            case 1 -> {
                if (msg.what == 1) {
                    SettingsFragment frag = (SettingsFragment) target;
                    PreferenceScreen prefScreen = frag.getPreferenceScreen();
                    if (prefScreen != null) {
                        frag.getListView().setAdapter(new PreferenceGroupAdapter(prefScreen));
                        prefScreen.onAttached();
                    }
                }
            }
            // Every kind without its own case, negative values and values above 8 included, is
            // treated as the help dialog's stats table.
            default -> updateStatsTable(msg);
        }
    }

    /**
     * Fills the help dialog's stats grid. Each number becomes a ball cell, with its open and
     * unopen counters in the row below, seven numbers to a row pair; the averages of both counters
     * are then written to two text views.
     */
    private void updateStatsTable(final Message msg) {
        final var fragment = (HelpDialogFragment) target;
        if (fragment.binding != null) {
            ((ProgressBar) fragment.binding.progressBar).setVisibility(View.INVISIBLE);
        }
        switch (msg.what) {
            case 300 -> {
                // Only the progress bar is hidden above.
            }
            case 301 -> {
                // what 301 with a null or empty list changes nothing except the progress bar
                // hidden above.
                if (msg.obj != null) {
                    var analysisResult = (List<StatData>) msg.obj;
                    if (!analysisResult.isEmpty() && fragment.binding != null) {
                        if (!analysisResult.isEmpty()) {
                            // BallScaler is fetched lazily and kept on the fragment for the two
                            // text updates at the end.
                            if (fragment.ballScaler == null) {
                                fragment.ballScaler = BallScaler.getInstance();
                            }
                            ((TableLayout) fragment.binding.statsTable).removeAllViews();
                            // Both arrays have 39 slots indexed by rowCounter, one slot per list
                            // entry in arrival order.
                            double[] selectedCount = new double[39], drawCount = new double[39];
                            double max = 0;

                            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
                            textLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                            TableRow.LayoutParams tlp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                            TableLayout.LayoutParams tablelp = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                            LinearLayout linearLayout;
                            // The first ball row and counter row are attached before the loop, so
                            // the loop only has to start new pairs from the eighth entry on.
                            TableRow row = new TableRow(fragment.activity);
                            row.setLayoutParams(tablelp);
                            TableRow freqRow = new TableRow(fragment.activity);
                            freqRow.setLayoutParams(tablelp);
                            ((TableLayout) fragment.binding.statsTable).addView(row);
                            ((TableLayout) fragment.binding.statsTable).addView(freqRow);
                            int rowCounter = 0, selectedCountValue = 0, drawCountValue = 0;
                            ImageView ballView;
                            Bitmap bitmap;
                            BitmapDrawable ball2;
                            String number, isHit;
                            // Seven numbers per row: a ball row followed by its counter row
                            for (final StatData r : analysisResult) {
                                // A new pair starts at entries 7, 14, 21 and so on, so 39 entries
                                // give six pairs and the last pair holds four numbers.
                                if (rowCounter % 7 == 0 && rowCounter != 0) {
                                    row = new TableRow(fragment.activity);
                                    row.setLayoutParams(tablelp);
                                    freqRow = new TableRow(fragment.activity);
                                    freqRow.setLayoutParams(tablelp);
                                    ((TableLayout) fragment.binding.statsTable).addView(row);
                                    ((TableLayout) fragment.binding.statsTable).addView(freqRow);
                                }
                                // Populate the table
                                number = r.ballNo;
                                // unopen decides the grey border and also fills the second
                                // counter.
                                isHit = r.unopen;

                                // Add number balls
                                linearLayout = new LinearLayout(fragment.activity);
                                TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);

                                layoutParams.setMargins(1, fragment.rowMargin, 1, 1);
                                linearLayout.setLayoutParams(layoutParams);
                                linearLayout.setGravity(Gravity.CENTER);
                                LinearLayout.LayoutParams ballParams = new LinearLayout.LayoutParams(fragment.ballSize, fragment.ballSize);
                                ballParams.gravity = Gravity.CENTER;
                                ballParams.setMargins(0, fragment.rowMargin, 0, fragment.rowMargin);
                                ballView = new ImageView(fragment.activity);

                                // Draw the number onto a copy of the ball image once and cache it
                                if ((ball2 = (BitmapDrawable) fragment.cache.get(number)) == null) {
                                    // analysisType is used directly as the drawable resource id to
                                    // decode.
                                    int id = fragment.analysisType;
                                    // decodeResource can return an immutable bitmap. The mutable
                                    // ARGB_8888 copy is what lets the Canvas below draw on it.
                                    bitmap = BitmapFactory.decodeResource(fragment.getResources(), id).copy(Bitmap.Config.ARGB_8888, true);
                                    Paint paint = new Paint();
                                    paint.setColor(Color.BLACK); // Text Color
                                    paint.setAntiAlias(true); // Anti-aliased for smoother edges
                                    paint.setFakeBoldText(true); // Note: Faux bolding is not as good as real bolding
                                    paint.setStyle(Paint.Style.FILL); // Fill the symbol's shape with this paint
                                    paint.setTypeface(Typeface.DEFAULT_BOLD);
                                    paint.setTextAlign(Paint.Align.CENTER);
                                    paint.setStrokeWidth(50); // Adjust for line's thickness

                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    int textSize = 0;
                                    // A negative fontSize means automatic sizing at half the
                                    // shorter side, so an 80x90 bitmap gets text size 40. Any
                                    // other value is used as is.
                                    if (fragment.fontSize < 0) {
                                        textSize = Math.min(width, height) / 2;
                                    } else {
                                        textSize = fragment.fontSize;
                                    }
                                    paint.setTextSize(textSize);

                                    Canvas c = new Canvas(bitmap);
                                    Rect rect = new Rect();

                                    // The clip bounds of a new Canvas equal the bitmap's size, and
                                    // they give the area the text is centred in.
                                    c.getClipBounds(rect); // Get the height and width (clipBounds) of the canvas
                                    int cHeight = rect.height();
                                    int cWidth = rect.width();
                                    // The alignment changes from CENTER, set above, to LEFT, so
                                    // the x coordinate below must itself subtract half the text
                                    // width.
                                    paint.setTextAlign(Paint.Align.LEFT);
                                    // rect is reused to receive the text bounds, which are
                                    // measured relative to the baseline, so top is negative and
                                    // bottom is at or below 0.
                                    paint.getTextBounds(number, 0, number.length(), rect);
                                    // The text's bounds are centred, not its advance. For an 80x90
                                    // canvas and bounds with left 2, width 30, height 28 and
                                    // bottom 0, x = 40 - 15 - 2 = 23 and the baseline y = 45 + 14
                                    // - 0 = 59.
                                    int y = rect.height();

                                    // Draw the text within the bitmap with color specified.
                                    c.drawText(
                                            number, // text
                                            cWidth / 2f - rect.width() / 2f - rect.left, //x
                                            cHeight / 2f + y / 2f - rect.bottom, //y
                                            paint // styling
                                    );
                                    // Convert the colored bitmap back to drawable.
                                    ball2 = new BitmapDrawable(fragment.getResources(), bitmap);

                                    // The cache is keyed by the number text alone, so the resource
                                    // and font size used at the first draw stay with that entry.
                                    fragment.cache.put(number, ball2);
                                    ballView.setImageDrawable(ball2);
                                } else {
                                    ballView.setImageDrawable(ball2);
                                }
                                ballView.setLayoutParams(ballParams);
                                ballView.setAdjustViewBounds(true);
                                // Grey border when the value is "0"
                                if (isHit.equalsIgnoreCase("0")) {
                                    linearLayout.setBackground(fragment.background);
                                }
                                linearLayout.addView(ballView);
                                row.addView(linearLayout);

                                linearLayout = new LinearLayout(fragment.activity);
                                linearLayout.setLayoutParams(tlp);
                                linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                                // Add the selected number counter
                                TextView tvLabel = (TextView) fragment.inflater.inflate(R.layout.label_medium, fragment.container, false);
                                // One params object is shared by every counter label, and each
                                // setMargins call writes the same values. All labels therefore get
                                // weight 0.5 and split their row equally.
                                textLayoutParams.setMargins(1, 0, 1, 0);
                                tvLabel.setLayoutParams(textLayoutParams);
                                tvLabel.setGravity(Gravity.CENTER);
                                tvLabel.setText(r.open);
                                tvLabel.setTextColor(fragment.redColor);
                                // open is shown in redColor. When hotOpen is "Yes", in any case,
                                // the label turns white on a red background.
                                if (r.hotOpen.equalsIgnoreCase("Yes")) {
                                    tvLabel.setBackgroundColor(fragment.redColor);
                                    tvLabel.setTextColor(Color.WHITE);
                                }
                                // open is parsed here as a double and again below as an int for
                                // the sum.
                                selectedCount[rowCounter] = Double.parseDouble(r.open);
                                linearLayout.addView(tvLabel);

                                // Add the draw count
                                tvLabel = (TextView) fragment.inflater.inflate(R.layout.label_medium, fragment.container, false);
                                textLayoutParams.setMargins(1, 0, 1, 0);
                                tvLabel.setLayoutParams(textLayoutParams);
                                tvLabel.setGravity(Gravity.CENTER);
                                tvLabel.setText(r.unopen);
                                tvLabel.setTextColor(fragment.blueColor);
                                // The unopen counter follows the same rule in blueColor, switched
                                // by hotUnopen.
                                if (r.hotUnopen.equalsIgnoreCase("Yes")) {
                                    tvLabel.setBackgroundColor(fragment.blueColor);
                                    tvLabel.setTextColor(Color.WHITE);
                                }
                                drawCount[rowCounter] = Double.parseDouble(r.unopen);
                                linearLayout.addView(tvLabel);

                                // Set to the larger value between selectedCount and drawCount
                                max = max < drawCount[rowCounter] ? drawCount[rowCounter] : max;
                                max = max < selectedCount[rowCounter] ? selectedCount[rowCounter] : max;

                                // Add couple TextView to specifc rows.
                                freqRow.addView(linearLayout);

                                rowCounter++;
                                // Both running sums use Integer.parseInt, so each counter must be
                                // whole-number text.
                                selectedCountValue += Integer.parseInt(r.open);
                                drawCountValue += Integer.parseInt(r.unopen);
                            }
                            // Add the open and unopen since...
                            int openCount = selectedCountValue / 39;
                            // Both averages divide by a fixed 39 with integer division, whatever
                            // the list length; open counts that sum to 790 give 20, with the
                            // fraction dropped.
                            int unOpenCount = drawCountValue / 39;
                            // tabId and the average fill the stat_open format, and the text is
                            // written through ballScaler's setHtmlText, as is the unopen line
                            // below.
                            fragment.ballScaler.setHtmlText((TextView) fragment.binding.openText, String.format(fragment.getString(R.string.stat_open), fragment.tabId, openCount));
                            fragment.ballScaler.setHtmlText((TextView) fragment.binding.unOpenText, String.format(fragment.getString(R.string.stat_unOpenSince), fragment.tabId, unOpenCount));
                        }

                    }
                }
            }
            // Any other what value goes to the base Handler; the bar has already been hidden at
            // the top.
            default -> super.handleMessage(msg);
        }
    }
}
