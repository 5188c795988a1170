/*
 * Creates the plugin's shared helper objects once and exposes them as public fields, so other
 * classes reach the file manager, level values, upgrade menu and modules through one object. The
 * constructor builds those objects first and then binds the "attackwolf" command executor.
 * AttackWolf builds it before loading any YAML, because loading relies on FilesManager.
 */
package lordelix.AttackWolf;

import lordelix.AttackWolf.Commands.AttackWolfCommand;
import lordelix.AttackWolf.Managers.FileManager.FilesManager;
import lordelix.AttackWolf.Managers.LevelVaules.LevelVaules;
import lordelix.AttackWolf.Modules.DamageUpgradeModule.DamageUpgradeModule;
import lordelix.AttackWolf.Modules.HealthUpgradeModule.HealthUpgradeModule;
import lordelix.AttackWolf.Modules.SpeedUpgradeModule.SpeedUpgradeModule;

public class ClassFinder {
	private AttackWolf ATTW;
	
	//----- Classes
	
	//Managers
	public FilesManager FilesManager;
	public LevelVaules LevelVaules;
	
	//GUIs
	public UpgradeMenu UpgradeMenu;
	
	/**
	 * ClassRegister must run first so FilesManager exists before anything else in the plugin asks
	 * for it.
	 */
	public ClassFinder(AttackWolf ATTW) {
		this.ATTW = ATTW;
		ClassRegister();
		ListenerRegister();
		CommandRegister();
	}
	
	public void ListenerRegister() {
	}
	
	public void CommandRegister() {
		this.ATTW.getCommand("attackwolf").setExecutor(new AttackWolfCommand(ATTW));
	}
	
	public void ClassRegister() {
		//Classes with Others
		FilesManager = new FilesManager(ATTW);
		LevelVaules = new LevelVaules(ATTW);
		//Modules
		UpgradeMenu = new UpgradeMenu(ATTW);
		DamageUpgradeModule = new DamageUpgradeModule(ATTW);
		HealthUpgradeModule = new HealthUpgradeModule(ATTW);
		SpeedUpgradeModule = new SpeedUpgradeModule(ATTW);
	}
	
	//Modules
	public DamageUpgradeModule DamageUpgradeModule;
	public HealthUpgradeModule HealthUpgradeModule;
	public SpeedUpgradeModule SpeedUpgradeModule;
}
