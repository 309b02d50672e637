/*
 * Gives access to the I_Repository behind a store; Store_FileTags_Tags reaches it only this way.
 */
package de.mn77.ttfiles.data.store;

import de.mn77.filetags.data.repo.I_Repository;

public interface I_HasRepository {

	I_Repository getRepo();
}
