/*
 * Describes each supported sign-in provider and builds login dialog rows for them. A static block
 * creates one shared ProviderInfo per provider, holding its name string, icon and credential type.
 * getProviders returns the ones CoreSettings enables. addOption and addOptionOAuth each inflate a
 * card row, attach it to a container and set its label.
 */
package com.valdelor.bungiemobile.misc;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;

import java.util.ArrayList;
import java.util.List;

public abstract class AuthenticationProviders
{
	/**
	 * A plain holder of a credential type and two resource ids; its fields are public and mutable.
	 */
	public static class ProviderInfo {
		public BnetTorrinoCredentialType m_authType;
		public int                      m_nameId;
		public int                      m_iconId;
	}

	private static final ProviderInfo s_xuidAuth;
	private static final ProviderInfo s_psnAuth;
	private static final ProviderInfo s_blizzardAuth;

	/**
	 * Runs once when the class loads. Every getProviders call hands out these same instances, so
	 * changing a field changes it for all callers.
	 */
	static
	{
		s_xuidAuth = new ProviderInfo();
		s_xuidAuth.m_nameId = R.string.LOGIN_microsoft;
		s_xuidAuth.m_iconId = R.drawable.icon_provider_xuid;
		s_xuidAuth.m_authType = BnetTorrinoCredentialType.Xuid;

		s_psnAuth = new ProviderInfo();
		s_psnAuth.m_nameId = R.string.LOGIN_psn;
		s_psnAuth.m_iconId = R.drawable.icon_provider_psn;
		s_psnAuth.m_authType = BnetTorrinoCredentialType.Psnid;


		s_blizzardAuth = new ProviderInfo();
		s_blizzardAuth.m_nameId = R.string.LOGIN_blizzard;
		s_blizzardAuth.m_iconId = R.drawable.icon_provider_blizzard;
		s_blizzardAuth.m_authType = BnetTorrinoCredentialType.BattleNetId;
	}

	/**
	 * The order is fixed: PlayStation, then Xuid, then Blizzard, each added only when its flag is
	 * on. With all flags off, the list is empty, never null.
	 */
	public static List getProviders(Context context) {

		List result = new ArrayList();

		if (CoreSettings.isPlayStationAuthEnabled()) {
			result.add(s_psnAuth);
		}
		if (CoreSettings.isXuidAuthEnabled()) {
			result.add(s_xuidAuth);
		}

		if (CoreSettings.isBlizzardAuthEnabled()) {
			result.add(s_blizzardAuth);
		}

		return result;
	}

	public static View addOption(Resources resources, LayoutInflater inflater, ViewGroup root, ProviderInfo providerInfo) {

		// Inflated with attachToRoot false so the call returns the row itself, which is then added
		// explicitly. The layout's root must be a CardView for the cast below.
		final View view = inflater.inflate(R.layout.login_dialog_option_layout, root, false);

		root.addView(view);

		final String name = resources.getString(providerInfo.m_nameId);

		TextView nameField = (TextView)((CardView)view).findViewById(R.id.login_dialog_option_name_field);

		nameField.setText(name);

		return view;
	}

	public static View addOptionOAuth(Resources resources, LayoutInflater inflater, ViewGroup root) {

		// Uses the same row layout as addOption, but with a fixed TorrinoNet label and no
		// ProviderInfo.
		final View view = inflater.inflate(R.layout.login_dialog_option_layout, root, false);

		root.addView(view);

		final String name = resources.getString(R.string.LOGIN_with_torrino_net);

		TextView nameField = (TextView)((CardView)view).findViewById(R.id.login_dialog_option_name_field);

		nameField.setText(name);

		return view;
	}
}
