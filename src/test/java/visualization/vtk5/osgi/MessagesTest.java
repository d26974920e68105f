package visualization.vtk5.osgi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Tests the rule of Messages for a key that the messages file lacks.
 *
 */
public class MessagesTest {

	@Test
	public void missingKeyIsAnsweredBetweenExclamationMarks() {
		assertEquals("!Activator.Missing!", Messages.getString("Activator.Missing"));
	}

}
