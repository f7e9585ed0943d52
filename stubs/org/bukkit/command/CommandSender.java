// Stand-in for Bukkit's CommandSender: prints its messages as "[NAME] message"; operators hold every permission.
package org.bukkit.command;

public class CommandSender {

	protected final String name;
	private final boolean op;

	public CommandSender(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return op;
	}
}
