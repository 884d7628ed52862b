// Stand-in for the framework's foreground task: a JHBaseTask run the same way.
package com.jh.app.taskcontrol.task;

import com.jh.app.taskcontrol.JHBaseTask;

public abstract class ForeGroundTask extends JHBaseTask {
}
