/*
 * Tests FullRepoManager on real files in a JUnit temporary folder. iRepo writes the files and
 * connects a new manager; the helpers read rows of getTable, using column 0 as the name, 4 the
 * note, 5 the id, 6 the clicks and 7 the rating. Connecting again to the same folder checks what
 * close and the log carry over.
 */
package de.mn77.filetags;

import static org.junit.jupiter.api.Assertions.*;

import de.mn77.base.data.struct.table.I_Table;
import de.mn77.base.sys.file.MDir;
import de.mn77.filetags.data.repo.FullRepoManager;
import de.mn77.filetags.data.util.NODE_MODE;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FullRepoManagerTest {

	@TempDir
	Path root;

	private FullRepoManager iRepo(final String... files) throws Exception {
		for(final String f : files) {
			final Path p = this.root.resolve(f);
			Files.createDirectories(p.getParent());
			// Each file's content is its own relative path, so the file is not empty.
			Files.writeString(p, f);
		}
		final FullRepoManager repo = new FullRepoManager();
		// With no files given, this only reconnects to the folder as earlier tests left it.
		repo.connect(new MDir(this.root.toFile()));
		return repo;
	}

	/** One column of a table, of the rows where column where (if >= 0) is "is". */
	private static List<String> iCol(final Iterable<? extends Object[]> table, final int col, final int where, final String is) {
		final List<String> result = new ArrayList<>();
		for(final Object[] row : table)
			if(where < 0 || is.equals(row[where])) result.add(String.valueOf(row[col]));
		return result;
	}

	private static Object[] iRow(final FullRepoManager repo, final String name) {
		// All filters are null and trash is false, so rows in the trash are never found; a missing
		// name returns null, and iId then fails.
		for(final Object[] row : repo.getTable(null, null, false, null, null))
			if(row[0].equals(name)) return row;
		return null;
	}

	private static int iId(final FullRepoManager repo, final String name) {
		return (Integer)iRow(repo, name)[5];
	}

	private static List<String> iNames(final FullRepoManager repo, final String[] filter, final String[] childs, final String search, final Integer stars) {
		return iCol(repo.getTable(filter, childs, false, search, stars), 0, -1, null);
	}

	@Test
	void logRoundTripAndMove() throws Exception {
		FullRepoManager repo = this.iRepo("beach/sun/a.txt", "beach/c.txt", "Spain 2019/b.txt");
		final int a = iId(repo, "a.txt");
		repo.classify(a, "red");
		repo.classify(a, "zed");
		// The wrapped name makes Trip a group, not a tag.
		repo.classify(a, "@Trip");
		repo.addFavorite("zed");
		repo.addNoTag("sun");
		repo.setRating(a, 2);
		repo.setNote(a, "hello");
		repo.click(a);
		repo.click(a);
		repo.close();
		// favourite first, then by hits, no-tag last; at most three tags, then the groups
		assertTrue(Files.exists(this.root.resolve("zed/beach/red/Trip/a.txt")));
		assertFalse(Files.exists(this.root.resolve("beach/sun")));

		repo = this.iRepo();
		final Object[] row = iRow(repo, "a.txt");
		// Note, two clicks and rating 2 survive close and reconnect.
		assertArrayEquals(new Object[]{"hello", 2, 2}, new Object[]{row[4], row[6], row[7]});
		// sun is still a tag though its folder is gone, and a null maxTags lists all four tags
		// plus the wrapped group.
		assertEquals(List.of("zed", "beach", "red", "sun", "@Trip"), List.of(repo.getPath((Integer)row[5], true, null)));
		assertEquals(List.of("@Spain 2019"), List.of(repo.getPath(iId(repo, "b.txt"), true, null)));
		final I_Table<String> tree = repo.getTree(0, new int[]{10});
		assertEquals(List.of("zed"), iCol(tree, 2, 1, "3"));
		assertEquals(List.of("sun"), iCol(tree, 2, 1, "5"));
	}

	@Test
	void scanRematchesFileMovedOutside() throws Exception {
		FullRepoManager repo = this.iRepo("beach/a.txt");
		repo.setRating(iId(repo, "a.txt"), 4);
		repo.close();
		final Path moved = this.root.resolve("sun/Spain 2019/a2.txt");
		Files.createDirectories(moved.getParent());
		Files.move(this.root.resolve("beach/a.txt"), moved);
		// Its content differs from a.txt's, so the new file must not take over the old entry's
		// rating.
		Files.writeString(this.root.resolve("new.txt"), "other size");

		repo = this.iRepo();
		final Object[] row = iRow(repo, "a2.txt");
		assertEquals(4, row[7]);
		// The tags follow the new folders: beach is gone, sun is added, and Spain 2019 is a group.
		assertEquals(List.of("sun", "@Spain 2019"), List.of(repo.getPath((Integer)row[5], true, null)));
		assertNull(iRow(repo, "new.txt")[7]);
		assertEquals(2, repo.getFilesAmount());
	}

	@Test
	void tableFilters() throws Exception {
		final FullRepoManager repo = this.iRepo("beach/sun/a.txt", "beach/b.txt", "Spain 2019/c.txt", "d.txt");
		repo.setRating(iId(repo, "a.txt"), 2);
		repo.setRating(iId(repo, "b.txt"), 0);
		repo.setNote(iId(repo, "b.txt"), "Lovely Sunset");
		repo.delete(new int[]{iId(repo, "d.txt")});

		assertEquals(List.of("a.txt", "b.txt"), iNames(repo, new String[]{"beach"}, new String[]{"sun"}, null, null));
		assertEquals(List.of("a.txt"), iNames(repo, new String[]{"beach", "sun"}, null, null, null));
		assertEquals(List.of("c.txt"), iNames(repo, new String[]{"@Spain 2019"}, null, null, null));
		// stars = rating + 1 exactly; 0 = no rating; negative = minimum
		assertEquals(List.of("a.txt"), iNames(repo, null, null, null, 3));
		assertEquals(List.of("c.txt"), iNames(repo, null, null, null, 0));
		assertEquals(List.of("a.txt"), iNames(repo, null, null, null, -2));
		// The search finds the note regardless of case.
		assertEquals(List.of("b.txt"), iNames(repo, null, null, "sunset", null));
		// The tag beach contains a c, but a.txt and b.txt are not found, so the search does not
		// match tags.
		assertEquals(List.of("c.txt"), iNames(repo, null, null, "c", null));
		// Only the deleted d.txt is listed when trash is true.
		assertEquals(List.of("d.txt"), iCol(repo.getTable(null, null, true, null, null), 0, -1, null));

		repo.setNodeMode(NODE_MODE.FOLDER);
		// In FOLDER mode a.txt drops out because it carries the child tag sun.
		assertEquals(List.of("b.txt"), iNames(repo, new String[]{"beach"}, new String[]{"sun"}, null, null));
	}

	@Test
	void correctItem() throws Exception {
		final FullRepoManager repo = this.iRepo("beach/a.txt", "Spain 2019/b.txt");
		assertEquals("beach", repo.correctItem(" BEA "));
		assertEquals("xyz", repo.correctItem("Xyz"));
		assertEquals("@Spain 2019", repo.correctItem("@spain"));
		assertEquals("@New", repo.correctItem("@ new"));
	}

}
