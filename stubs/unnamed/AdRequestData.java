package unnamed;

/** Stand-in for the ad SDK: no ad is ever loaded or shown. */
public class AdRequestData {
	public static final String DEFAULT_TEST_DEVICE = "DEFAULT_TEST_DEVICE";

	public static class Builder {
		public Builder addTestDevice(String device) {
			return this;
		}

		public AdRequestData build() {
			return new AdRequestData();
		}
	}
}
