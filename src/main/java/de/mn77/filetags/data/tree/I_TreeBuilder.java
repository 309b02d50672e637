package de.mn77.filetags.data.tree;

import de.mn77.base.data.struct.I_List;

public interface I_TreeBuilder {

	/**
	 * @return the tags and groups below the node given by the path already
	 */
	I_List<String> getNodeTags(String[] already);

	/**
	 * The tags and groups at the top of the tree.
	 */
	I_List<String> getRootTags();

}
