/*
 * Checks the path rules and TagCounter.correctOrder on fixed inputs; iList copies any Iterable
 * into a List for comparison.
 */
package de.mn77.filetags;

import static org.junit.jupiter.api.Assertions.*;

import de.mn77.filetags.data.TagCounter;
import de.mn77.filetags.data.repo.SCAN_MODE;
import de.mn77.filetags.data.util.U_Path2Groups;
import de.mn77.filetags.data.util.U_Path2Tags;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class PathRulesTest {

	private static List<String> iList(final Iterable<String> it) {
		final List<String> result = new ArrayList<>();
		it.forEach(result::add);
		return result;
	}

	private static List<String> iTags(final SCAN_MODE mode, final String path, final int minLen) {
		return iList(U_Path2Tags.pathToTags(mode, path, minLen));
	}

	@Test
	void pathToTags() {
		// folders only, groups skipped, '_' trimmed also on the last segment, digits split, minLen
		assertEquals(List.of("beach", "sun", "sea", "dune"), iTags(SCAN_MODE.PATH, "beach_/Spain 2019/sun_ x/sea2019dune/My_Pic.txt", 2));
		// NAME mode uses only the file name: "My_Pic-2020.txt" gives the single tag my_pic. SUFFIX
		// mode keeps "mp-3" whole.
		assertEquals(List.of("my_pic"), iTags(SCAN_MODE.NAME, "beach/My_Pic-2020.txt", 3));
		assertEquals(List.of("mp-3"), iTags(SCAN_MODE.SUFFIX, "beach/a.mp-3", 2));
	}

	@Test
	void pathToGroups() {
		// Only folders starting with an upper-case letter count; X is shorter than minLen 2, and
		// the file name Foo.txt is not used.
		assertEquals(List.of("Spain 2019", "Rome"), iList(U_Path2Groups.pathToGroups("Spain 2019/beach/X/Rome/Foo.txt", 2)));
	}

	@Test
	void correctOrder() {
		final TagCounter tc = new TagCounter();
		// Counts: n 4, b 3, c 2, a 1.
		for(final String t : new String[]{"c", "c", "a", "b", "b", "b", "n", "n", "n", "n"})
			tc.increment(t);
		tc.addFavorite("a");
		tc.addFavorite("q");
		tc.addNoTag("n");
		// a, the favourite, comes first; then b (3) before c (2); n, a no-tag, is last despite 4.
		// zz has no count and is dropped, and q is not added because it is not in the input.
		assertArrayEquals(new String[]{"a", "b", "c", "n"}, tc.correctOrder(new String[]{"n", "zz", "c", "a", "b"}));
	}

}
