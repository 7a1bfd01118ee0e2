/*
 * Shows an issue's table of contents in a popup window. The primary constructor inflates and sizes
 * the window, wires the close button, the masthead scroll effect and a section adapter; bind then
 * fills sections, date and masthead through three Rx subscriptions whose results arrive on the
 * main thread. Every subscription goes into disposables, which dismiss clears, so late results
 * stop touching the views. Tapping a section passes its start page to the listener and closes the
 * popup, and show places the window through the overridden showAsDropDown.
 */
package app.toc

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import androidx.recyclerview.widget.RecyclerView
import app.account.details.FunctionConsumer
import app.common.DateConsumer
import app.common.LogoConsumer
import app.content.IssueItem
import app.issue.Page
import app.issue.Section
import app.issue2.Issue
import app.sections.SectionGroupLoader
import app.theme.ThemeUtils
import app.util.DeviceUtils
import com.evsanor.eldoradonewstimes.android.R
import feed.ToggleClickListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TocPopup(context: Context, val listener: OnTocEntryListener) : PopupWindow(context) {
    /**
     * Holds the subscriptions made by bind; clear disposes them but leaves the container usable
     * for a later bind.
     */
    val disposables = CompositeDisposable()

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.toc_popup, null)

        val point   = DeviceUtils.getDisplaySize(context)

        // On tablets the width is 400dp capped at the display: density 2 gives 800px, which a
        // 720px-wide display cuts to 720. Phones fill the screen.
        val width   = if (DeviceUtils.isTablet()) (400 * DeviceUtils.density).toInt().coerceAtMost(point.x) else ViewGroup.LayoutParams.MATCH_PARENT
        val height  = if (DeviceUtils.isTablet()) (600 * DeviceUtils.density).toInt().coerceAtMost(point.y) else ViewGroup.LayoutParams.MATCH_PARENT

        this.width = width
        this.height = height
        this.isFocusable = true
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        contentView.findViewById<View>(R.id.close).setOnClickListener(ToggleClickListener(this, 2))
        val recycler = contentView.findViewById<RecyclerView>(R.id.recycler)
        val mastHeadContainer = contentView.findViewById<View>(R.id.mast_head_container)
        // The listener only transforms the masthead container, never the list itself.
        recycler.addOnScrollListener(TocScrollListener(mastHeadContainer))
        recycler.setAdapter(TocPopupAdapter(object : TocPopupAdapter.OnEntryClickListener {
            override fun onSectionClick(section: Section) {
                // The listener runs before dismiss, and dismiss also disposes the pending bind
                // subscriptions.
                listener.onTocEntryClick(section.startPage);
                dismiss()
            }
        }))
    }

    /** A popup already bound to the issue's sections, date and masthead. */
    constructor(context: Context, issue: Issue, listener: OnTocEntryListener) : this(context, listener) {
        // bind runs after the primary constructor, so contentView and the adapter already exist.
        bind(IssueItem(issue))
    }

    /** Shows the popup for the anchor, placed as showAsDropDown places it. */
    fun show(anchor: View) {
        showAsDropDown(anchor)
    }

    /**
     * item.issue must be an Issue, or the casts below throw; each call adds three more observers
     * to disposables.
     */
    fun bind(item: IssueItem) {
        // SectionGroupLoader runs as a callable on the computation scheduler, and its result is
        // delivered on the main thread.
        val sections = Single.fromCallable(SectionGroupLoader(item)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
        // Replaces the adapter's whole list and redraws every row; the adapter cast relies on the
        // one set in init.
        val sectionsObserver = ConsumerSingleObserver<Any>(FunctionConsumer({ list: List<Section> ->
            val adapter = contentView.findViewById<RecyclerView>(R.id.recycler).adapter as TocPopupAdapter
            adapter.items = list
            adapter.notifyDataSetChanged()
        }, 12), Functions.ERROR_CONSUMER)
        sections.subscribe(sectionsObserver)
        disposables.add(sectionsObserver)

        // getIssueDate is called at once on the calling thread; only delivery of the result is
        // moved to the main thread.
        val issueDate = Single.just((item.issue as Issue).getIssueDate()).observeOn(AndroidSchedulers.mainThread())
        // The date is formatted with a pattern from resources and the default locale; if the date
        // view is missing, the safe call skips it.
        val dateObserver = ConsumerSingleObserver<Any>(DateConsumer({ date: Date ->
            contentView.findViewById<TextView>(R.id.mast_head_date)?.text = SimpleDateFormat(contentView.context.getString(R.string.date_format_1), Locale.getDefault()).format((date))
        }, 15), Functions.ERROR_CONSUMER)
        issueDate.subscribe(dateObserver)
        disposables.add(dateObserver)

        val issueSource = Single.just(item.issue as Issue).observeOn(AndroidSchedulers.mainThread())
        val logoObserver = ConsumerSingleObserver<Any>(LogoConsumer({ issue: Issue ->
            val whiteMasthead = contentView.findViewById<ImageView>(R.id.mast_head_logo)
            val masthead = contentView.findViewById<TextView>(R.id.mast_head_text)

            // Night mode picks the white file and day mode the color file; in night mode with only
            // a color file, the title text is shown.
            val nightMode = ThemeUtils.isNightMode(contentView.context)

            when  {
                issue.whiteMastheadFile.exists() && nightMode -> {
                    // Decoding runs on the main thread; decodeFile returns null for an unreadable
                    // file, which leaves the image empty.
                    whiteMasthead.setImageBitmap(BitmapFactory.decodeFile((issue.whiteMastheadFile.absolutePath)))
                    whiteMasthead.setVisibility(View.VISIBLE)
                    masthead.setVisibility(View.GONE)
                }
                issue.colorMastheadFile.exists() && !nightMode -> {
                    whiteMasthead.setImageBitmap(BitmapFactory.decodeFile((issue.colorMastheadFile.absolutePath)))
                    whiteMasthead.setVisibility(View.VISIBLE)
                    masthead.setVisibility(View.GONE)
                }
                else -> {
                    masthead.setText(issue.title)
                    masthead.setVisibility(View.VISIBLE)
                    whiteMasthead.setVisibility(View.GONE)
                }
            }
        }, 11), Functions.ERROR_CONSUMER)
        issueSource.subscribe(logoObserver)
        disposables.add(logoObserver)

    }

    override fun dismiss() {
        super.dismiss()
        // Clearing after super.dismiss disposes every pending bind subscription.
        disposables.clear()
    }

    override fun showAsDropDown(anchor: View) {
        // Places the window at the top end with an x offset of 8dp and a y offset of 96dp on
        // tablets or 0 on phones: density 3 gives 24px and 288px. The anchor only supplies the
        // window token.
        showAtLocation(anchor, Gravity.TOP or Gravity.END, (8 * DeviceUtils.density).toInt(), if (DeviceUtils.isTablet()) (96 * DeviceUtils.density).toInt() else 0)
    }

    interface OnTocEntryListener {
        /**
         * Receives the start page of the section that was tapped.
         */
        fun onTocEntryClick(page: Page)
    }

    // Moves the masthead up and shrinks it while the list scrolls.
    class TocScrollListener(val header: View) : RecyclerView.OnScrollListener() {

        /**
         * The masthead can move up by its top margin minus 8dp: a 100px margin at density 2 gives
         * 84px.
         */
        val maxTranslation = (header.layoutParams as ViewGroup.MarginLayoutParams).topMargin - (8 * DeviceUtils.density).toInt()
        var scrollOffset = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The offset sums every dy since the listener was created, so it follows the list's
            // total scroll position.
            scrollOffset += dy

            val offset: Float = minOf(scrollOffset, maxTranslation).toFloat()
            // With max 84 and offset 42 the factor is 0.5, giving translation -42 and scale 0.9;
            // from 84 on, the factor stays 1, with translation -84 and scale 0.8.
            val factor = offset / maxTranslation
            header.setTranslationY(-maxTranslation * factor)
            header.setScaleX(1f - factor / 5f)
            header.setScaleY(1f - factor / 5f)

        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
