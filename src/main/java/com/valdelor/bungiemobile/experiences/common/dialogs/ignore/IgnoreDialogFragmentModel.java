/*
 * Records the outcome of whichever ignore or flag request ran. Both success handlers set the flag
 * to true and both failure handlers set it to false; response data is not kept. getSuccess returns
 * null until a handler runs, and IgnoreDialogFragment compares it against Boolean.TRUE, so null
 * shows the failure toast.
 */
package com.valdelor.bungiemobile.experiences.common.dialogs.ignore;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreDetailResponse;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderIgnore;

public class IgnoreDialogFragmentModel extends TorrinoLoaderModel  implements
        BnetServiceLoaderIgnore.FlagItem.FailureHandler,
        BnetServiceLoaderIgnore.FlagItem.SuccessHandler,
        BnetServiceLoaderIgnore.IgnoreItem.FailureHandler,
        BnetServiceLoaderIgnore.IgnoreItem.SuccessHandler
{
    //Publicly accessible
    public Boolean getSuccess(){
        return m_success;
    }
    /**
     * Boxed, so that null can mean "no result yet", separate from false.
     */
    private Boolean m_success = null;

    // region BnetServiceLoaderIgnore handlers
    @Override
    public void handleIgnoreItemSuccess(BnetIgnoreDetailResponse data, BnetServiceLoaderIgnore.IgnoreItem loader){
        m_success = true;
    }

    @Override
    public void handleIgnoreItemFailure(BnetServiceLoaderIgnore.IgnoreItem loader){
        m_success = false;
    }

    @Override
    public void handleFlagItemSuccess(BnetIgnoreDetailResponse data, BnetServiceLoaderIgnore.FlagItem loader) {
        m_success = true;
    }

    @Override
    public void handleFlagItemFailure(BnetServiceLoaderIgnore.FlagItem loader) {
        m_success = false;
    }
    // endregion
}
