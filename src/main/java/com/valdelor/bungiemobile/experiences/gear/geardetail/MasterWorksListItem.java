/*
 * Shows one objective's progress description and its formatted progress count as a row in a
 * sectioned list. The constructor wraps the progress and definition in Data, the adapter builds a
 * ViewHolder from the inflated layout, and onBindView writes the text into the two bound views.
 */
package com.valdelor.bungiemobile.experiences.gear.geardetail;

import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.MasterWorksListItemBinding;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

import java.text.NumberFormat;

/** An item in the list of MasterWorks */
public class MasterWorksListItem extends AdapterChildItem<MasterWorksListItem.Data, MasterWorksListItem.ViewHolder> {

    /**
     * Immutable pair of objective progress and its definition, read by onBindView through m_data.
     */
    public static class Data {
        final BnetDestinyObjectiveProgress m_progress;
        final BnetDestinyObjectiveDefinition m_definition;

        public Data(final BnetDestinyObjectiveProgress m_progress, final BnetDestinyObjectiveDefinition m_definition) {
            this.m_progress = m_progress;
            this.m_definition = m_definition;
        }
    }

    /**
     * Caches the description and count TextViews taken from the view binding, so binding does not
     * look them up again.
     */
    public static class ViewHolder extends ItemViewHolder {
        TextView m_descriptionView;
        TextView m_countView;

        public ViewHolder(final View view) {
            super(view);

            MasterWorksListItemBinding binding = MasterWorksListItemBinding.bind(view);
            m_descriptionView = binding.MASTERWORKSDescription;
            m_countView = binding.MASTERWORKSCount;
        }
    }

    /**
     * Package-private, so only code in this package can create rows.
     */
    MasterWorksListItem(final BnetDestinyObjectiveProgress progress, final BnetDestinyObjectiveDefinition definition) {
        super(new Data(progress, definition));
    }

    @Override
    public ViewHolder createViewHolder(final View view) {
        return new ViewHolder(view);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBindView(final ViewHolder holder) {
        BnetDestinyObjectiveDefinition objDef = m_data.m_definition;
        holder.m_descriptionView.setText(objDef.getProgressDescription());
        // A null progress shows as 0; otherwise the value is narrowed with intValue.
        int count = m_data.m_progress.getProgress() != null ? m_data.m_progress.getProgress().intValue() : 0;
        // Uses the default locale's integer format, so 12345 becomes "12,345" in a US locale.
        String displayCount = NumberFormat.getIntegerInstance().format(count);
        holder.m_countView.setText(displayCount);
    }

    @Override
    public int getLayoutId() {
        return R.layout.master_works_list_item;
    }
}
