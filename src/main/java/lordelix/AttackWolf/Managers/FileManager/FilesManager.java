/*
 * Small file helpers for the plugin: create an empty file, copy a bundled resource out of the
 * plugin jar, and load, save or reload a YamlConfiguration. Most failures are printed as stack
 * traces rather than thrown. SaveYaml is the exception: it returns the error's text, or null on
 * success.
 */
package lordelix.AttackWolf.Managers.FileManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import lordelix.AttackWolf.AttackWolf;

import org.apache.commons.io.IOUtils;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class FilesManager
{
  private AttackWolf ATTW;
  
  public FilesManager(AttackWolf ATTW)
  {
    this.ATTW = ATTW;
  }
  
  public void CreateFile(File Path)
  {
    // An existing file is left as it is, so this never empties stored data; createNewFile fails if
    // the parent directory is missing.
    if (!Path.exists()) {
      try
      {
        Path.createNewFile();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
  }
  
  public void CopyFileFromPlugin(File Path, String ResourcePath)
  {
    // The leading slash makes the resource path absolute within the jar, rather than relative to
    // the plugin class's package.
    InputStream in = this.ATTW.getClass().getResourceAsStream("/" + ResourcePath);
    try
    {
      // FileOutputStream replaces any existing content of the target file.
      FileOutputStream out = new FileOutputStream(Path);
      IOUtils.copy(in, out);
      in.close();
      out.close();
    }
    catch (FileNotFoundException e1)
    {
      e1.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  public YamlConfiguration GetYaml(File Path)
  {
    return YamlConfiguration.loadConfiguration(Path);
  }
  
  public String SaveYaml(YamlConfiguration config, File Path)
  {
    try
    {
      config.save(Path);
      return null;
    }
    catch (IOException e)
    {
      return e.toString();
    }
  }
  
  public void reloadYaml(YamlConfiguration file, File path)
  {
    try
    {
      // This loads into the existing object, so every holder of this reference sees the new
      // values.
      file.load(path);
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    catch (InvalidConfigurationException e)
    {
      e.printStackTrace();
    }
  }
}
