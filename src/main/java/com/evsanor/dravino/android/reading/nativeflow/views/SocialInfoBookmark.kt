/*
 * Inflates the bookmark social-info layout into this row and keeps references to its avatar,
 * username, text and more views, releasing the avatar when the row leaves the window.
 */
package com.evsanor.dravino.android.reading.nativeflow.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.view.AvatarView

class SocialInfoBookmark(context: Context) : LinearLayout(context) {

	val imgAvatar: AvatarView
	val txtUsername: TextView
	val txtText: TextView
	val txtMore: TextView

	init {
		// With this row passed as root, the layout attaches directly and the returned view is the
		// row itself.
		val view = LayoutInflater.from(context)
			.inflate(R.layout.article_socialinfo_bookmark, this)
		imgAvatar = view.findViewById(R.id.avatar)
		txtUsername = view.findViewById(R.id.username)
		view.findViewById<View>(R.id.post_date) as TextView
		txtText = view.findViewById(R.id.text)
		txtMore = view.findViewById(R.id.text_more)
	}

	override fun onDetachedFromWindow() {
		imgAvatar.release()
		super.onDetachedFromWindow()
	}

}
