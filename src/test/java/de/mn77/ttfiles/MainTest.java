/*
 * Runs Main.start with parsed arguments while System.out is redirected into a buffer. It checks
 * the help and version output, the naming of unknown switches and properties, and that "-d" turns
 * on MOut's developer output. After each test, restore() sets back stdout and turns developer
 * output off, because that flag is static.
 */
package de.mn77.ttfiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mn77.base.error.Err_Runtime;
import de.mn77.base.sys.ArgumentParser;
import de.mn77.base.sys.MOut;
import de.mn77.filetags.data.TagCounter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MainTest {

	private final PrintStream				stdout	= System.out;
	private final ByteArrayOutputStream	out		= new ByteArrayOutputStream();


	@AfterEach
	void restore() {
		System.setOut( this.stdout );
		MOut.setDeveloper( false );
	}

	@Test
	void helpAndVersionPrintAndReturn() throws Exception {
		this.start( "--help" );
		assertTrue( this.out.toString().contains( "--config=NAME" ) );
		// Unlike when it stands alone, "--foo=1" after "--version" raises no error.
		this.start( "--version", "--foo=1" );
		assertTrue( this.out.toString().contains( Main.versionString() ) );
	}

	@Test
	void unknownSwitchOrPropertyIsNamed() {
		assertTrue( assertThrows( Err_Runtime.class, () -> this.start( "-x" ) ).getMessage().contains( "-x" ) );
		assertTrue( assertThrows( Err_Runtime.class, () -> this.start( "--foo=1" ) ).getMessage().contains( "--foo" ) );
	}

	@Test
	void debugSwitchTurnsOnDeveloperOutput() throws Exception {
		System.setOut( new PrintStream( this.out, true ) );
		// With developer output off this prints nothing; after "-d" the same call prints a
		// Stopwatch line.
		new TagCounter().sort();
		assertEquals( "", this.capture() );
		this.start( "-d", "--version" );
		// Drops the version text that start printed.
		this.out.reset();
		new TagCounter().sort();
		assertTrue( this.capture().contains( "Stopwatch" ) );
	}


	private String capture() {
		System.out.flush();
		return this.out.toString();
	}

	private void start( final String... args ) throws Exception {
		System.setOut( new PrintStream( this.out, true ) );
		final ArgumentParser arguments = new ArgumentParser( true, true, true );
		arguments.parse( args );
		new Main().start( arguments );
	}

}
