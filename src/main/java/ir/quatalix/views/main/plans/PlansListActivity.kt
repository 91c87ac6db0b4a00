/*
 * Loads the plan list once in onCreate through GeneralRepository.getPlans, which answers into the
 * plans LiveData. The observer hides the loading dialog shown before the request and swaps in a
 * new PlanAdapter built from the answer. Each row is an ItemPlanBinding inflated by the adapter
 * and filled by hand, and a tap starts PlanDetailsActivity with the plan's id.
 */
package ir.quatalix.views.main.plans

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import ir.quatalix.R
import ir.quatalix.data.models.PlanModel
import ir.quatalix.data.repository.GeneralRepository
import ir.quatalix.databinding.ItemPlanBinding
import ir.quatalix.views.main.plans.plandetails.PlanDetailsActivity
import org.koin.android.ext.android.inject
import ui.loadImage

/** Every plan (the plans tab's plans button); a plan opens its details. */
class PlansListActivity : BaseActivity() {
    private val repository: GeneralRepository by inject()
    private val plans = MutableLiveData<List<PlanModel?>?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plans_list)
        val list = findViewById<RecyclerView>(R.id.plansList)
        list.layoutManager = LinearLayoutManager(this)
        plans.observe(this) { answer ->
            hideLoadingDialog()
            // A null answer gives an empty list, and null entries are dropped: [A, null, B] shows
            // two rows.
            list.adapter = PlanAdapter(answer.orEmpty().filterNotNull())
        }
        showLoadingDialog(getString(R.string.getting), true)
        repository.getPlans(plans)
    }

    private class PlanHolder(val binding: ItemPlanBinding) : RecyclerView.ViewHolder(binding.root)

    private class PlanAdapter(private val plans: List<PlanModel>) : RecyclerView.Adapter<PlanHolder>() {
        /**
         * attachToParent is false because RecyclerView attaches the row itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PlanHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_plan, parent, false))

        override fun onBindViewHolder(holder: PlanHolder, position: Int) {
            val plan = plans[position]
            holder.binding.planImage.loadImage(plan.imageUrl)
            holder.binding.planName.text = plan.name
            holder.binding.planTag.text = plan.tagText
            holder.binding.planTag.setTextColor(plan.tagTextColor)
            // mutate gives this view its own drawable state, so the tint does not spill onto other
            // rows sharing the same background resource.
            holder.binding.planTag.background.mutate().setTint(plan.tagColor)
            // The listener is set on every bind, so a recycled holder opens the plan it currently
            // shows.
            holder.itemView.setOnClickListener {
                it.context.startActivity(Intent(it.context, PlanDetailsActivity::class.java).putExtra("planId", plan.id))
            }
        }

        override fun getItemCount() = plans.size
    }
}
