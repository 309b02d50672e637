/*
 * Checks how the shell resolves a command and how its config fails. A command is first tried as
 * one of the program's own tasks such as "show", then as a generic command such as "all";
 * otherwise an error names the cause. Config errors come from wrong store argument counts, unknown
 * store types and a missing store line. Without a config, the first start writes a Demo config and
 * opens its store.
 */
package de.mn77.ttfiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;

import org.junit.jupiter.api.Test;

/**
 * The shell's dispatch through TaskControl2 and its config's error paths.
 */
class ShellDispatchTest extends A_StoreTest {

	@Test
	void ownTasksFirstThenGenericCommandsElseErrors() throws Exception {
		this.file( "repo/x/a.txt", "a" );
		this.store( "Dir", "" );
		// With no arguments nothing is printed.
		assertEquals( "", this.run() );
		// runTask gives null for "all": the generic command lists the file
		final String id = id( this.run( "all" ), "a.txt" );
		// "show" is the program's own task
		final String show = this.run( "show", id );
		assertTrue( show.contains( "ID: 1:" + id ) && show.contains( "Title: a.txt" ), show );
		assertEquals( "No item given!", this.err( "show" ) );
		assertEquals( "Invalid ID: 9", this.err( "show", "9" ) );
		// An unknown ID gives the same message alone as after "show".
		assertEquals( "Invalid ID: 9", this.err( "9" ) );
		assertEquals( "Unknown command: foo", this.err( "foo", id ) );
	}

	@Test
	void configErrors() {
		// Dir takes one argument and Demo none; a mismatch reads "Arguments: expected n, got m".
		assertEquals( "Arguments: expected 1, got 2", this.configError( "store = 1", "1 = Dir(a, b)" ) );
		assertEquals( "Arguments: expected 0, got 1", this.configError( "store = 1", "1 = Demo(a)" ) );
		assertEquals( "Unknown store type: Foo(a)", this.configError( "store = 1", "1 = Foo(a)" ) );
		assertEquals( "No store line for: store = 2", this.configError( "store = 2", "1 = Demo" ) );
	}

	@Test
	void firstStartWritesAndUsesTheDemoConfig() throws Exception {
		// With null as config, start writes test.conf under .config/xemy/files, and it names a
		// Demo store.
		this.start( null );
		assertTrue( Files.readString( this.tmp.resolve( ".config/xemy/files/test.conf" ) ).contains( "1 = Demo" ) );
		assertEquals( "Demo", this.dsm.getStore().getType() );
		final Path demo = Path.of( this.dsm.getStore().getInfo() );
		try {
			assertTrue( id( this.run( "all" ), "readme.txt" ) != null );
			this.dsm.close();
		}
		finally {
			// Deletes the demo folder deepest paths first, since reverse order puts children
			// before their folder and a folder must be empty to be deleted.
			try(var s = Files.walk( demo )) {
				s.sorted( Comparator.reverseOrder() ).forEach( p -> p.toFile().delete() );
			}
		}
	}


	private String configError(final String general, final String store) {
		// Each case builds a config with one [General] line and one [Stores] line.
		return assertThrows( RuntimeException.class, () -> this.start( "[General]\n" + general + "\n[Stores]\n" + store + "\n" ) ).getMessage();
	}
}
