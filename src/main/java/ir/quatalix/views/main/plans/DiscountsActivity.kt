package ir.quatalix.views.main.plans

import android.os.Bundle
import android.widget.Button
import base.BaseActivity
import ir.quatalix.R

/**
 * The plans tab's discounts button. The older API offers no discounts, so the screen says there are
 * none; back closes it.
 */
class DiscountsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discounts)
        findViewById<Button>(R.id.backButton).setOnClickListener { finish() }
    }
}
