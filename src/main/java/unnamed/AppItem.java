package unnamed;

/** One entry of the apps list; its fields are what Gson caches. */
public class AppItem {
	private String name;
	private String link;
	private String accountLink;
	private String icon;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setAccountLink(String accountLink) {
		this.accountLink = accountLink;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
