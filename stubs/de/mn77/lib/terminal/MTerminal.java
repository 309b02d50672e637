// Small stand-in for the outside package "de.mn77.lib.terminal", written for this program.
package de.mn77.lib.terminal;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;

import org.jline.reader.EndOfFileException;
import org.jline.reader.LineReader;
import org.jline.reader.LineReaderBuilder;
import org.jline.reader.UserInterruptException;
import org.jline.terminal.Attributes;
import org.jline.terminal.Terminal;
import org.jline.terminal.TerminalBuilder;


/**
 * The system terminal over jline: raw mode on a real terminal, a dumb terminal on piped input.
 */
public class MTerminal {

	private final Terminal   terminal;
	private final LineReader reader;
	private final Attributes original;


	public MTerminal() {
		try {
			// dumb(true) allows the fallback to a dumb terminal without jline's warning.
			this.terminal = TerminalBuilder.builder().system(true).dumb(true).build();
		}
		catch(final IOException e) {
			throw new UncheckedIOException(e);
		}
		this.reader = LineReaderBuilder.builder().terminal(this.terminal).build();
		this.original = this.isDumb() ? null : this.terminal.enterRawMode();
	}

	public boolean isInRawMode() {
		return this.original != null;
	}

	public void print(final Object... parts) {
		final PrintWriter out = this.terminal.writer();
		for(final Object part : parts)
			out.print(part);
		out.flush();
	}

	/**
	 * @return the line read, null at end of input, "" on Ctrl-C
	 */
	public String readLine(final String prompt) {
		try {
			return this.reader.readLine(prompt);
		}
		catch(final EndOfFileException e) {
			// A last piped line without line end still counts.
			final String partial = e.getPartialLine();
			return partial == null || partial.isEmpty() ? null : partial;
		}
		catch(final UserInterruptException e) {
			return "";
		}
	}

	public void close() {
		try {
			if(this.original != null)
				this.terminal.setAttributes(this.original);
			this.terminal.close();
		}
		catch(final IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private boolean isDumb() {
		return this.terminal.getType().startsWith(Terminal.TYPE_DUMB);
	}

}
