/*
 * Task set for the files program. The default task is OPEN, which runs Task_Open. The task name
 * "show" runs Task_Show2, while an empty command and any other task name return null.
 */
package de.mn77.ttfiles.control;

import de.mn77.tagterminal.control.I_TaskControl;
import de.mn77.tagterminal.control.TASK_DEFAULT;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.ttfiles.control.task.Task_Open;
import de.mn77.ttfiles.control.task.Task_Show2;

public class TaskControl2 implements I_TaskControl {

	@Override
	public TASK_DEFAULT defaultTask() {return TASK_DEFAULT.OPEN;}


	@Override
	public IdMap runEmpty(final I_DataStoreManager dsm, final IdMap idMap) {
		return null;
	}


	@Override
	public IdMap runOpen(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		return new Task_Open( dsm, idMap, args ).exec();
	}


	@Override
	public IdMap runTask(final String task, final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		// Only "show" is matched, and it is compared case-sensitively.
		switch(task) {
			case "show":
				return new Task_Show2( dsm, idMap, args ).exec();
		}
		return null;
	}
}
