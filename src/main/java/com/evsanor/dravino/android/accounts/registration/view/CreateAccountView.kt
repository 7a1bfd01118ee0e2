/*
 * Inflates a registration form, wires its links, checkboxes and buttons, and forwards sign-up and
 * back-to-sign-in taps to a CreateAccountListener. Every constructor funnels into init, which
 * reads a styled boolean to choose between the full sign-up form and an account variant that hides
 * the credential fields and the sign-up button. A configured cookie policy URL switches the
 * agreement texts and ties the sign-up button to a checkbox. A common checkbox drives the two
 * email options, and either option can clear it. In the full form, regional defaults are applied
 * at once and again after an async subscription fetch, which is disposed on detach.
 */
package com.evsanor.dravino.android.accounts.registration.view

import app.session.AppSession
import app.di.ServiceLocator
import android.content.Context
import android.text.Html
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import c9.CreateAccountStyleable
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.view.URLSpanNoUnderline
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import ld.ViewIds
import app.access.SubscriptionState
import app.ralritia.LinkMovementHelper
import app.catalog6.SubscriptionApi
import java.util.Locale

class CreateAccountView : LinearLayout {
    /**
     * Must be set through setListener before either button is tapped, because both click handlers
     * dereference it with !!.
     */
    private var listener: CreateAccountListener? = null
    lateinit var signUpButton: Button
    lateinit var userAgreeText: TextView
    lateinit var userAgreeText2: TextView
    lateinit var userEmailPromo: CheckBox
    lateinit var userEmailNewsDigest: CheckBox
    lateinit var commonPromoCheckBox: CheckBox
    lateinit var cookiePolicy: CheckBox
    lateinit var arrow: ImageView
    lateinit var emailPromoContainer: View
    /**
     * Holds the subscription-status request so that onDetachedFromWindow can cancel it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Read once at construction; its cookie policy URL decides which agreement layout init builds.
     */
    private val settings = ServiceLocator.getInstance().appConfiguration

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    interface CreateAccountListener {
        fun onSignUpRequested()
        fun onBackToSignIn()
    }

    /**
     * Resolves strings through the application context from ServiceLocator rather than this view's
     * own context.
     */
    private fun getResourceString(resId: Int): String {
        return ServiceLocator.getInstance().appContext.getString(resId)
    }

    // US users are opted in to all email communications by default
    private fun applyRegionDefaults(country: String?) {
        if ("US" == country) {
            userEmailPromo.isChecked = true
            userEmailNewsDigest.isChecked = true
            commonPromoCheckBox.isChecked = true
            // performClick toggles rather than sets the expansion, so each US call flips the email
            // container and the arrow's selected state.
            arrow.performClick()
        }
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        var showForAccount = false
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, CreateAccountStyleable.attrs)
            // DEFAULT_FLAG is 0, so this reads the first attribute in
            // CreateAccountStyleable.attrs; it defaults to false when the attribute is absent.
            showForAccount = typedArray.getBoolean(DEFAULT_FLAG, false)
            typedArray.recycle()
        }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the root attaches the inflated children to this LinearLayout, which is
        // what lets the findViewById calls below find them.
        inflater.inflate(R.layout.create_account_view, this)
        signUpButton = findViewById<View>(R.id.create_account_process_button) as Button
        // The nullable cast followed by !! fails immediately if the layout lacks this id.
        userAgreeText = (findViewById<View>(R.id.user_agree_text) as TextView?)!!
        userAgreeText2 = (findViewById<View>(R.id.user_agree_text2) as TextView?)!!
        cookiePolicy = (findViewById<View>(R.id.cb_cookie_policy) as CheckBox?)!!
        // A non-empty URL hides the single agreement text and shows the second text and the cookie
        // checkbox, both with clickable links.
        if (!settings.aboutInfoSettings.cookiePolicyUrl.isNullOrEmpty()) {
            // Sign-up stays disabled until the cookie policy is accepted
            userAgreeText.visibility = GONE
            userAgreeText2.visibility = VISIBLE
            cookiePolicy.visibility = VISIBLE
            userAgreeText2.movementMethod = LinkMovementHelper.instance.createMovementMethod(context)
            userAgreeText2.text = Html.fromHtml(getResourceString(R.string.registration_agree_text))
            cookiePolicy.movementMethod = LinkMovementHelper.instance.createMovementMethod(context)
            cookiePolicy.text = Html.fromHtml(getResourceString(R.string.registration_agree_text2))
            signUpButton.isEnabled = false
            // Keeps the button enabled exactly while the box is checked.
            cookiePolicy.setOnCheckedChangeListener { _, isChecked -> signUpButton.isEnabled = isChecked }
        } else {
            userAgreeText.movementMethod = LinkMovementHelper.instance.createMovementMethod(context)
            val source = Html.fromHtml(getResourceString(R.string.registration_agree_text)) as Spannable
            URLSpanNoUnderline.strip(source)
            userAgreeText.text = source
        }
        findViewById<View>(R.id.back_to_sign_in).setOnClickListener { listener!!.onBackToSignIn() }
        userEmailPromo = findViewById<View>(R.id.user_email_promo) as CheckBox
        // Builds a two-line label: the title, a <br/>, and then the description inside a font tag
        // colored with the secondary text color. Locale.US fixes how the color number is
        // formatted, and the offers description is itself formatted with the app name.
        userEmailPromo.text = Html.fromHtml(String.format(
                Locale.US, "%s<br/><font color=\"%s\">%s</font>",
                getResourceString(R.string.offers_and_promotions),
                resources.getColor(android.R.color.secondary_text_dark),
                String.format(resources.getString(R.string.offers_and_promotions_description), resources.getString(R.string.app_name))))
        userEmailNewsDigest = findViewById<View>(R.id.user_email_newsdigest) as CheckBox
        userEmailNewsDigest.text = Html.fromHtml(String.format(
                Locale.US, "%s<br/><font color=\"%s\">%s</font>",
                getResourceString(R.string.news_digest),
                resources.getColor(android.R.color.secondary_text_dark),
                getResourceString(R.string.news_digest_description)))
        signUpButton.setOnClickListener { listener!!.onSignUpRequested() }
        arrow = findViewById<View>(R.id.user_email_communication_arrow) as ImageView
        emailPromoContainer = findViewById(R.id.email_promo_container)
        // Toggles the email options container between GONE and VISIBLE and flips the arrow's
        // selected state to match.
        arrow.setOnClickListener {
            if (emailPromoContainer.visibility == GONE) {
                emailPromoContainer.visibility = VISIBLE
            } else {
                emailPromoContainer.visibility = GONE
            }
            arrow.isSelected = !arrow.isSelected
        }
        commonPromoCheckBox = findViewById<View>(R.id.user_email_communication) as CheckBox
        // Pushes the common state to both options. Their own listeners only ever uncheck the
        // common box. For example, with all three checked, unchecking promo leaves digest on, so
        // common stays checked. Unchecking digest as well makes both off, so common clears.
        commonPromoCheckBox.setOnCheckedChangeListener { _, isChecked ->
            userEmailPromo.isChecked = isChecked
            userEmailNewsDigest.isChecked = isChecked
        }
        userEmailPromo.setOnCheckedChangeListener { _, _ -> updateCommonPromoState() }
        userEmailNewsDigest.setOnCheckedChangeListener { _, _ -> updateCommonPromoState() }
        // In account mode the header, email, password, sign-up button and single agreement text
        // are hidden.
        if (showForAccount) {
            findViewById<View>(R.id.new_user_header).visibility = GONE
            findViewById<View>(R.id.user_email).visibility = GONE
            findViewById<View>(R.id.user_pwd).visibility = GONE
            signUpButton.visibility = GONE
            userAgreeText.visibility = GONE
            // If main_frame_view exists, only its padding is zeroed. Otherwise the email options
            // are shown flat: the common checkbox and arrow are hidden, the container is forced
            // visible, and main_frame loses its padding.
            val mainView = findViewById<View>(ViewIds.main_frame_view) as View?
            if (mainView != null) {
                mainView.setPadding(0, 0, 0, 0)
            } else {
                commonPromoCheckBox.visibility = GONE
                arrow.visibility = GONE
                emailPromoContainer.visibility = VISIBLE
                findViewById<View>(R.id.main_frame).setPadding(0, 0, 0, 0)
            }
        }
        val service = AppSession.getCurrentService()
        // Regional defaults apply only in the full form and only when a current service exists.
        if (!showForAccount && service != null) {
            // Country is unknown yet: load the subscription status and apply the defaults once it arrives
            if (service.subscription == null || service.subscription!!.country == null) {
                // Delivers the result on the main thread, because applyRegionDefaults changes
                // views. The request is kept in disposables so that detaching cancels it.
                disposables.add(SubscriptionApi.fetchStatus(service)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { userSubscriptionStatus: SubscriptionState ->
                            applyRegionDefaults(userSubscriptionStatus.country)
                        })
            }
            // Runs immediately with the known country. A missing subscription passes "", which
            // never matches "US", so nothing is pre-checked until a fetched status reports US.
            applyRegionDefaults(if (service.subscription != null) service.subscription!!.country else "")
        }
    }

    // Unchecks the common checkbox once neither email option is selected
    private fun updateCommonPromoState() {
        // Only ever unchecks; checking an option never re-checks the common box.
        if (!userEmailPromo.isChecked && !userEmailNewsDigest.isChecked) {
            commonPromoCheckBox.isChecked = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear disposes any pending status request, so its callback cannot touch views after
        // detach while the container stays reusable.
        disposables.clear()
    }

    fun setListener(listener: CreateAccountListener) {
        this.listener = listener
    }

    companion object {
        /**
         * Used as the index into the styled attribute array read in init.
         */
        const val DEFAULT_FLAG = 0

        /** No flags set. */
        const val FLAGS = 0
    }
}
