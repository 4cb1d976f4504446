/*
 * Requests the content item of type "InformationBlock" for a tag in the current locale. The
 * background success callback parses the item into a Spanned and keeps it in a field. The model
 * success callback copies that field into the model, so parsing stays in the background callback
 * and the model callback only assigns.
 */
package com.valdelor.bungiemobile.experiences.common.base.firehose;

import android.content.Context;
import android.text.Spanned;

import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderContent;

public class FirehoseFragmentLoader extends BnetServiceLoaderContent.GetContentByTagAndType<FirehoseFragmentModel> {

    public FirehoseFragmentLoader(Context context, String tag) {
        super(context, tag, CONTENT_TYPE, TorrinoNetSettings.getLocaleString(), false);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetContentItemPublicContract data) {
        // Parsing runs in this callback, off the model callback, and the result waits in
        // m_parsedContent.
        m_parsedContent = FirehoseFragmentModel.parse(context, data);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, FirehoseFragmentModel model, BnetContentItemPublicContract data) {
        // Hands over the text parsed in the background callback; FirehoseFragmentLegacy treats a
        // null value as an error.
        model.setParsedContent(m_parsedContent);
    }

    private Spanned m_parsedContent;
    private static final String CONTENT_TYPE = "InformationBlock";
}
