/*
 * Checks the user's commands on a "Dir" store built over a temporary "repo" folder, and repeats
 * some checks on a "FileTags" store where the result differs. Each test first writes files under
 * the temporary folder. It then opens a store with one config line, runs commands given as
 * argument arrays, and asserts on the printed text or on the files on disk. Item IDs are always
 * read from the "all" listing through id(), so no test depends on how items are numbered. Several
 * effects are checked only after dsm.close(), so that call must come before those checks.
 */
package de.mn77.ttfiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * The user's jobs on a Dir store (and a FileTags store where it differs).
 */
class FileJobsTest extends A_StoreTest {

	@Test
	void allSearchAndTagsListMatchingFiles() throws Exception {
		this.file( "repo/x/alpha.txt", "a" );
		this.file( "repo/beta.txt", "b" );
		this.file( "repo/x/gamma.txt", "c" );
		this.store( "Dir", "" );
		final String all = this.run( "all" );
		// id() gives the ID from the line that names the file, and null when no line does; the
		// tags check below relies on that null.
		final String alpha = id( all, "alpha.txt" ), gamma = id( all, "gamma.txt" );
		assertNotNull( id( all, "beta.txt" ), all );
		// The search is case-insensitive, so "ALP" finds alpha.txt, and a listing line is two
		// spaces, the ID, two spaces, the title and a newline.
		assertEquals( "  " + alpha + "  alpha.txt\n", this.run( "search", "ALP" ) );
		// The tag "x" comes from the subfolder repo/x, so the files in it are listed and beta.txt
		// in the root is not.
		final String tags = this.run( "tags", "x" );
		assertEquals( alpha, id( tags, "alpha.txt" ) );
		assertEquals( gamma, id( tags, "gamma.txt" ) );
		assertNull( id( tags, "beta.txt" ), tags );
	}

	@Test
	void numberAndOpenRunTheOpener() throws Exception {
		this.file( "repo/a.txt", "a" );
		this.file( "repo/b.txt", "b" );
		this.file( "opened/.keep", "" );
		// "cp -t dir" copies the files it is given into dir, so a copy in "opened" shows that the
		// opener ran for that item.
		this.store( "Dir", "open = cp -t " + this.tmp.resolve( "opened" ) );
		final String all = this.run( "all" );
		// A bare ID acts like "open": only a.txt is copied.
		this.run( id( all, "a.txt" ) );
		assertTrue( this.exists( "opened/a.txt" ) );
		assertFalse( this.exists( "opened/b.txt" ) );
		this.run( "open", id( all, "b.txt" ) );
		assertTrue( this.exists( "opened/b.txt" ) );
	}

	@Test
	void editAndRenameRenameOnDiskButNotToAnEmptyName() throws Exception {
		this.file( "repo/x/alpha.txt", "a" );
		// As the checks show, edit runs this sed rule on the name, so "lph" becomes "b" and
		// alpha.txt is renamed to aba.txt on disk.
		this.store( "Dir", "editor = sed -i -f " + this.file( "rules", "s/lph/b/" ) );
		final String id = id( this.run( "all" ), "alpha.txt" );
		this.run( "edit", id );
		assertTrue( this.exists( "repo/x/aba.txt" ) );
		assertFalse( this.exists( "repo/x/alpha.txt" ) );
		// This rule empties the name, and the rename to "" is refused: the title stays aba.txt.
		this.file( "rules", "s/.*//" );
		this.run( "rename", id );
		assertEquals( "  " + id + "  aba.txt\n", this.run( "all" ) );
		this.dsm.close();
		assertTrue( this.exists( "repo/x/aba.txt" ) );
	}

	@Test
	void diffExportAndImport() throws Exception {
		this.file( "repo/a.txt", "a" );
		this.file( "repo/b.txt", "bb" );
		this.file( "out/.keep", "" );
		this.store( "Dir", "" );
		final String all = this.run( "all" );
		final String a = id( all, "a.txt" );
		final String diff = this.run( "diff", a, id( all, "b.txt" ) );
		// The diff output names both files, then has a Size row and a Modified row.
		assertTrue( diff.matches( "(?s).*a\\.txt.*b\\.txt.*\n *Size .*\n *Modified .*" ), diff );
		final String out = this.tmp.resolve( "out" ).toString();
		assertEquals( "Exported 1:" + a + " -> " + out + "/a.txt\n", this.run( "export", a, out ) );
		assertEquals( "a", Files.readString( this.tmp.resolve( "out/a.txt" ) ) );
		// The copy lands in the repo root, and the source file stays where it was.
		this.run( "import", this.file( "in/c.txt", "c" ).toString() );
		assertNotNull( id( this.run( "all" ), "c.txt" ) );
		assertTrue( this.exists( "repo/c.txt" ) && this.exists( "in/c.txt" ) );
		// FileTags registers the copy, even where the outside path is shorter than the root's.
		this.dsm.close();
		this.store( "FileTags", "" );
		// "d" lies directly in the temporary folder, outside repo.
		this.run( "import", this.file( "d", "d" ).toString() );
		assertNotNull( id( this.run( "all" ), "d" ) );
	}

	@Test
	void deleteInDirGoesToTrashAtClose() throws Exception {
		this.file( "repo/x/a.txt", "a" );
		this.store( "Dir", "" );
		this.run( "delete", id( this.run( "all" ), "a.txt" ) );
		// In Dir, a deleted file stays in place until close, then ends up in repo/.trash.
		assertTrue( this.exists( "repo/x/a.txt" ) );
		this.dsm.close();
		assertTrue( this.exists( "repo/.trash/a.txt" ) );
		assertFalse( this.exists( "repo/x/a.txt" ) );
	}

	@Test
	void deleteInFileTagsRemovesTheFile() throws Exception {
		this.file( "repo/docs/a.txt", "a" );
		this.store( "FileTags", "" );
		this.run( "delete", id( this.run( "all" ), "a.txt" ) );
		// FileTags removes the file at once, and no .trash copy appears at close.
		assertFalse( this.exists( "repo/docs/a.txt" ) );
		this.dsm.close();
		assertFalse( this.exists( "repo/.trash/a.txt" ) );
	}

	@Test
	void tagUntagRetagMoveFilesIntoTagFolders() throws Exception {
		this.file( "repo/a.txt", "a" );
		this.file( "repo/x/b.txt", "b" );
		this.file( "repo/x/c.txt", "c" );
		this.store( "Dir", "" );
		// The only tag is the folder x.
		assertEquals( "  x\n", this.run( "taglist" ) );
		final String all = this.run( "all" );
		// tag moves a.txt into foo, untag moves b.txt out of x to the root, and retag renames x to
		// y for c.txt; all three are checked on disk only after close.
		this.run( "tag", id( all, "a.txt" ), "foo" );
		this.run( "untag", id( all, "b.txt" ), "x" );
		this.run( "retag", "x", "y" );
		this.dsm.close();
		assertTrue( this.exists( "repo/foo/a.txt" ) && this.exists( "repo/b.txt" ) && this.exists( "repo/y/c.txt" ) );
		assertFalse( this.exists( "repo/a.txt" ) || this.exists( "repo/x/b.txt" ) || this.exists( "repo/x/c.txt" ) );
	}

	@Test
	void refusedCommands() throws Exception {
		this.file( "repo/a.txt", "a" );
		this.store( "Dir", "" );
		final String id = id( this.run( "all" ), "a.txt" );
		// clone, combine and new share one refusal text, while trash and untrash give their own.
		for(final String[] cmd : new String[][] {{"clone", id}, {"combine", id, id}, {"new"}})
			assertEquals( "This function is not allowed!", this.err( cmd ) );
		assertEquals( "This store has no support for a trash!", this.err( "trash", id ) );
		assertEquals( "This store has no support for a trash!", this.err( "untrash", id ) );
	}
}
