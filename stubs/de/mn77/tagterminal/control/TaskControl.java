/* Small stand-in for the outside package de.mn77.tagterminal, written for this program. */
package de.mn77.tagterminal.control;

import de.mn77.base.data.group.Group2;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.MDir;
import de.mn77.tagterminal.data.EDIT_RESULT;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.I_TaskTool;
import de.mn77.tagterminal.data.OUTPUT_FORMAT;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.util.Lib_TTOut;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs one command: the program's tasks first, then the generic commands. Keeps the IdMap of the
 * last list.
 */
@SuppressWarnings( {"rawtypes", "unchecked"} )
public class TaskControl {

	private final I_TaskControl control;
	private IdMap               idMap = new IdMap();


	public TaskControl(final I_TaskControl control) {
		this.control = control;
	}


	public void exec(final I_DataStoreManager dsm, final String[] args) {
		final IdMap result = this.iExec( dsm, args );
		if(result != null)
			this.idMap = result;
	}


	private IdMap iExec(final I_DataStoreManager dsm, final String[] args) {
		if(args.length == 0)
			return this.control.runEmpty( dsm, this.idMap );
		// A bare number runs the program's default task.
		if(args[0].matches( "\\d+" ) && this.control.defaultTask() == TASK_DEFAULT.OPEN)
			return this.control.runOpen( dsm, this.idMap, args );

		final IdMap own = this.control.runTask( args[0], dsm, this.idMap, args );
		return own != null ? own : this.iGeneric( dsm, args );
	}


	private IdMap iGeneric(final I_DataStoreManager dsm, final String[] args) {
		final I_Store store = dsm.getStore();
		final I_Store_Items items = store.items();
		final I_TaskTool tool = dsm.getTaskTool();
		final String cmd = args[0];

		switch(cmd) {
			case "open":
				return this.control.runOpen( dsm, this.idMap, args );
			case "all":
				return this.iList( items.searchAll() );
			case "search":
				return this.iList( items.search( new String[] {String.join( " ", this.iRest( args, 1 ) )}, false, false ) );
			case "tags":
				return this.iList( items.searchTags( this.iRest( args, 1 ), false ) );
			case "taglist":
				this.iCheck( store.canTags(), "tags" );
				for(final String tag : store.tags().taglist())
					Lib_TTOut.print( "  " + tag );
				return null;
			case "tag":
				this.iCheck( store.canTags(), "tags" );
				store.tags().tag( this.iID( dsm, args, 1 ), this.iRest( args, 2 ) );
				return null;
			case "untag":
				this.iCheck( store.canTags(), "tags" );
				store.tags().untag( this.iID( dsm, args, 1 ), this.iRest( args, 2 ) );
				return null;
			case "retag":
				this.iCheck( store.canTags(), "tags" );
				this.iArg( args, 2 );
				store.tags().retag( args[1], args[2] );
				return null;
			case "edit":
			case "rename":
				this.iCheck( store.canWrite(), "writing" );
				final I_ItemData item = this.iItem( dsm, args, 1 );
				final Group2<EDIT_RESULT,?> edited = cmd.equals( "edit" ) ? tool.edit( item, false ) : tool.rename( item, false );
				if(edited.o1 == EDIT_RESULT.CHANGED)
					items.update( edited.o2 );
				return null;
			case "diff":
				tool.diff( this.iItem( dsm, args, 1 ), this.iItem( dsm, args, 2 ), false );
				return null;
			case "export":
				this.iArg( args, 2 );
				tool.export( new MDir( args[2] ), this.iItem( dsm, args, 1 ) );
				return null;
			case "import":
				this.iCheck( store.canWrite(), "writing" );
				for(final String file : this.iRest( args, 1 ))
					this.iAdd( items, tool.importItem( new File( file ) ) );
				return null;
			case "delete":
				this.iCheck( store.canWrite(), "writing" );
				final List<ItemID> ids = new ArrayList<>();
				for(int i = 1; i < args.length; i++)
					ids.add( this.iID( dsm, args, i ) );
				for(final ItemID id : ids)
					store.delete( id );
				return null;
			case "convert":
				Lib_TTOut.print( tool.convert( this.iItem( dsm, args, 1 ), OUTPUT_FORMAT.TEXT ) );
				return null;
			case "clone":
				this.iCheck( store.canWrite(), "writing" );
				this.iAdd( items, tool.clone( this.iItem( dsm, args, 1 ) ) );
				return null;
			case "combine":
				this.iCheck( store.canWrite(), "writing" );
				final List<I_ItemData> list = new ArrayList<>();
				for(int i = 1; i < args.length; i++)
					list.add( this.iItem( dsm, args, i ) );
				this.iAdd( items, tool.combine( list ) );
				return null;
			case "new":
				this.iCheck( store.canWrite(), "writing" );
				this.iAdd( items, tool.newItem( false ) );
				return null;
			case "trash":
				this.iCheck( store.canTrash(), "a trash" );
				items.moveToTrash( this.iID( dsm, args, 1 ) );
				return null;
			case "untrash":
				this.iCheck( store.canTrash(), "a trash" );
				items.unTrash( this.iID( dsm, args, 1 ) );
				return null;
			default:
				throw new TagTerminalException( "Unknown command: " + cmd );
		}
	}


	private void iAdd(final I_Store_Items items, final Object item) {
		try {
			items.add( item );
		}
		catch(final Err_FileSys e) {
			throw new TagTerminalException( e.getMessage() );
		}
	}


	private void iArg(final String[] args, final int index) {
		if(args.length <= index)
			throw new TagTerminalException( "Missing argument for: " + args[0] );
	}


	private void iCheck(final boolean can, final String what) {
		if(!can)
			throw new TagTerminalException( "This store has no support for " + what + "!" );
	}


	private ItemID iID(final I_DataStoreManager dsm, final String[] args, final int index) {
		this.iArg( args, index );
		return this.idMap.get( dsm, args[index] );
	}


	private I_ItemData iItem(final I_DataStoreManager dsm, final String[] args, final int index) {
		return (I_ItemData)dsm.getStore().items().getItem( this.iID( dsm, args, index ), false );
	}


	private IdMap iList(final SearchResult result) {
		final IdMap map = new IdMap();
		for(final SearchResultItem item : result) {
			Lib_TTOut.print( "  " + item.getID().internalID + "  " + item.getTitle() );
			map.put( item.getID().internalID, item.getID() );
		}
		return map;
	}


	private String[] iRest(final String[] args, final int from) {
		return Arrays.copyOfRange( args, Math.min( from, args.length ), args.length );
	}
}
