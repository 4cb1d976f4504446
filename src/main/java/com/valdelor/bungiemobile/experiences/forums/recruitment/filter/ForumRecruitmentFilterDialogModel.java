package com.valdelor.bungiemobile.experiences.forums.recruitment.filter;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

/**
 * Adds no fields or methods to TorrinoLoaderModel; it only serves as the model type for the filter
 * dialog.
 */
public class ForumRecruitmentFilterDialogModel extends TorrinoLoaderModel {
}
