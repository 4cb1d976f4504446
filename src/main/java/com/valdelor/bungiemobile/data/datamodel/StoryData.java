/*
 * Serializable holder for one story's display data: its title, content, story and image links,
 * position index and creation time, plus the content contract it came from.
 */
package com.valdelor.bungiemobile.data.datamodel;

import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;

import java.io.Serializable;

import org.joda.time.DateTime;

public class StoryData implements Serializable {
	private static final long serialVersionUID = -1092936514019699658L;

	public BnetContentItemPublicContract m_itemContract;

	public String m_title;
	public String m_content;
	public String m_storyUrl;
	public String m_imageUrl;
	public Integer m_storyIndex;
	public DateTime m_creationDate;
}
