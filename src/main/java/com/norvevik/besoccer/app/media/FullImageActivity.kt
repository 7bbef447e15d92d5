/*
 * Shows one image full screen in a zoomable PhotoView, with an optional caption. newIntent stores
 * the caption and the image source in two extras, and getBundleArguments reads them back under the
 * same key strings, so the keys in both places must stay identical. onCreate sets up the toolbar
 * with an up arrow and an empty title. It then calls bindData, which starts an asynchronous Coil
 * load into the PhotoView and shows or hides the caption.
 */
package com.norvevik.besoccer.app.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import coil.Coil
import coil.request.ImageRequest

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.github.chrisbanes.photoview.PhotoView

class FullImageActivity : BaseActivity() {
    private var titleImage: String? = null
    private lateinit var image: String

    override fun getBundleArguments(extras: Bundle?) {
        if (extras != null) {
            // Bundle.getString with a default returns "" when the key is missing or holds null, so
            // a null title from newIntent arrives here as an empty string.
            titleImage = extras.getString("com.cdbajadjoz.besoccer.app.extras.title", "")
            image = extras.getString("com.cdbajadjoz.besoccer.app.extras.imageId", "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setToolbar(toolbar)
        setHomeAsUpEnabled()
        title = ""
        bindData()
    }

    private fun bindData() {
        val photoView = findViewById<PhotoView>(R.id.imagePhotoView)

        val contextPhotoView = photoView.context
        val loader = Coil.imageLoader(contextPhotoView)
        // The image string is handed to Coil as request data, so it can be a URL. If the load
        // fails, the nofoto_img drawable is shown in the PhotoView instead.
        val builder = ImageRequest.Builder(contextPhotoView)
            .data(image)
            .target(photoView)
        builder.error(R.drawable.nofoto_img)
        loader.enqueue(builder.build())

        val txtTitlePhoto = findViewById<TextView>(R.id.titlePhoto)
        // Null and empty titles both take the GONE branch, so the caption then takes up no layout
        // space.
        if (!titleImage.isNullOrEmpty()) {
            txtTitlePhoto.text = titleImage
            txtTitlePhoto.visibility = View.VISIBLE
        } else {
            txtTitlePhoto.visibility = View.GONE
        }
    }

    override fun getLayoutResId(): Int = R.layout.full_image_activity

    companion object {
        fun newIntent(context: Context, title: String?, newsUrl: String): Intent {
            val intent = Intent(context, FullImageActivity::class.java)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.title", title)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.imageId", newsUrl)
            return intent
        }
    }
}
