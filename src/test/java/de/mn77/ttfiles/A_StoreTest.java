package de.mn77.ttfiles;

import static org.junit.jupiter.api.Assertions.assertThrows;

import de.mn77.tagterminal.control.TaskControl;
import de.mn77.ttfiles.control.TaskControl2;
import de.mn77.ttfiles.data.DataStoreManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs commands the way Main_Cmd does: a config in a temporary home, DataStoreManager, TaskControl.
 */
abstract class A_StoreTest {

	@TempDir
	Path tmp;
	DataStoreManager dsm;
	private final TaskControl tc = new TaskControl( new TaskControl2() );
	/**
	 * Saved when the test instance is built, so restore() can put it back after each test.
	 */
	private final PrintStream stdout = System.out;
	private final String home = System.getProperty( "user.home" );


	@AfterEach
	void restore() {
		System.setOut( this.stdout );
		System.setProperty( "user.home", this.home );
	}

	/** Writes the config "test.conf" (when given), then builds and connects. */
	DataStoreManager start(final String config) throws Exception {
		// The config lies below user.home, so home must point to tmp before DataStoreManager reads
		// the config.
		System.setProperty( "user.home", this.tmp.toString() );
		// With null no config file is written.
		if(config != null)
			this.file( ".config/xemy/files/test.conf", config );
		this.dsm = new DataStoreManager( "test.conf" );
		this.dsm.connect();
		return this.dsm;
	}

	/** A Dir (or other) store on tmp/repo with these settings. */
	DataStoreManager store(final String type, final String general) throws Exception {
		// Type "Dir" gives "1 = Dir(<tmp>/repo)", and "store = 1" selects it.
		return this.start( "[General]\nstore = 1\n" + general + "\n[Stores]\n1 = " + type + "(" + this.tmp.resolve( "repo" ) + ")\n" );
	}

	File file(final String rel, final String content) throws Exception {
		final Path p = this.tmp.resolve( rel );
		Files.createDirectories( p.getParent() );
		return Files.writeString( p, content ).toFile();
	}

	/** Runs one command and returns what it printed. */
	String run(final String... words) {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush on; the finally block restores stdout even when the command throws.
		System.setOut( new PrintStream( out, true ) );
		try {
			this.tc.exec( this.dsm, words );
		}
		finally {
			System.setOut( this.stdout );
		}
		return out.toString();
	}

	/** Runs one command that must fail and returns its message. */
	String err(final String... words) {
		// Fails the test unless a RuntimeException is thrown.
		return assertThrows( RuntimeException.class, () -> this.run( words ) ).getMessage();
	}

	/** The ID that a list printed for this name. */
	static String id(final String list, final String name) {
		// Matches a line of two spaces, the digits, two spaces, then the exact name: "  3  a.txt"
		// gives "3".
		final Matcher m = Pattern.compile( "^  (\\d+)  " + Pattern.quote( name ) + "$", Pattern.MULTILINE ).matcher( list );
		return m.find() ? m.group( 1 ) : null;
	}

	boolean exists(final String rel) {
		return Files.exists( this.tmp.resolve( rel ) );
	}
}
