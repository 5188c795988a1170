/*
 * Keeps a reference to the AttackWolf plug-in passed to its constructor.
 */
package lordelix.AttackWolf.Managers.LevelVaules;

import lordelix.AttackWolf.AttackWolf;

public class LevelVaules
{
  private AttackWolf ATTW;
  
  public LevelVaules(AttackWolf ATTW)
  {
    this.ATTW = ATTW;
  }
}
