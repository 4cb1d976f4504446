/*
 * Subclass of TorrinoLoaderModel that adds no fields or methods of its own.
 */
package com.valdelor.bungiemobile.experiences.recruitment;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

class RecruitmentFragmentModel extends TorrinoLoaderModel {
}
