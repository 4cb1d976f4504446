/*
 * Fetches one vendor, identified by vendorHash, for the given character and stores it in the
 * shared fragment model. The background success hook saves the raw vendor and then builds a
 * DataVendorDetails from it by using the world database. The model ends up with both the raw
 * response and the derived details from the same vendor.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendordetails.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.VendorDetailsFragmentModel;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorDetails;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterVendor;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

public class VendorDetailsVendorLoader extends BnetServiceLoaderDestiny.GetVendorForCurrentCharacter<VendorDetailsFragmentModel> {

    /**
     * The membership type and character id are taken from characterId; the last base argument is
     * always false here, and callers cannot change it.
     */
    public VendorDetailsVendorLoader(Context context, DestinyCharacterId characterId, long vendorHash) {
        super(context,
                characterId.m_membershipType,
                characterId.m_characterId,
                vendorHash,
                false);
    }

    /**
     * Left empty; both model fields are set in onLoadInBackgroundWithDataSuccess.
     */
    @Override
    protected void onLoadWithDataSuccess(Context context, VendorDetailsFragmentModel model, BnetServiceResultDestinyCharacterVendor result) {

    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetServiceResultDestinyCharacterVendor result) {
        VendorDetailsFragmentModel model = getModel();

        BnetDestinyCharacterVendor vendor = null;

        // A null result leaves vendor null, and that null is still stored in the model and passed
        // on below.
        if (result != null) {
            vendor = result.data;
        }

        model.setCharacterVendor(vendor);

        BnetDatabaseWorld worldDb = BnetApp.assetManager().worldDatabase;
        // The details are built from the same vendor just stored, so the raw vendor and the
        // derived details always match the same response.
        model.vendorDetails = DataVendorDetails.newInstance(vendor, worldDb);
    }
}
